package calberex;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b \u0018\u00002\u00020\u0001B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u000e\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eJ\u0006\u0010\u000f\u001a\u00020\u0005J\u0006\u0010\u0010\u001a\u00020\u0003R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/youzan/mobile/growinganalytics/calberex/ViewVisitor;", "Lcom/youzan/mobile/growinganalytics/calberex/Accumulator;", "viewFinder", "Lcom/youzan/mobile/growinganalytics/calberex/ViewFinder;", "eventName", "", "listener", "Lcom/youzan/mobile/growinganalytics/calberex/OnEventListener;", "debounce", "", "(Lcom/youzan/mobile/growinganalytics/calberex/ViewFinder;Ljava/lang/String;Lcom/youzan/mobile/growinganalytics/calberex/OnEventListener;Z)V", "fireEvent", "", "found", "Landroid/view/View;", "getEventName", "getPathFinder", "growing_analytics_release"})
public abstract class ViewVisitor implements Accumulator {
    private final ViewFinder viewFinder;
    private final java.lang.String eventName;
    private final OnEventListener listener;
    private final boolean debounce;

    public final void fireEvent(@NotNull()
    View found) {
        listener.onEvent(found, eventName, debounce);
    }

    @NotNull()
    public final java.lang.String getEventName() {
        return eventName;
    }

    @NotNull()
    public final ViewFinder getPathFinder() {
        return viewFinder;
    }

    public ViewVisitor(@NotNull()
    ViewFinder viewFinder, @NotNull()
    java.lang.String eventName, @NotNull()
    OnEventListener listener, boolean debounce) {
        super();
        this.viewFinder = viewFinder;
        this.eventName = eventName;
        this.listener = listener;
        this.debounce = debounce;
    }
}
