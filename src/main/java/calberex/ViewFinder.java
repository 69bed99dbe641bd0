package calberex;

import android.view.View;
import android.view.ViewGroup;

import com.youzan.mobile.growinganalytics.LogUtil;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 7}, bv = {1, 0, 2}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J \u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH\u0002J\u0016\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f"}, d2 = {"Lcom/youzan/mobile/growinganalytics/calberex/ViewFinder;", "", "()V", "indexStack", "Lcom/youzan/mobile/growinganalytics/calberex/IntStack;", "findMatchedView", "", "subView", "Landroid/view/View;", "indexKey", "", "accumulator", "Lcom/youzan/mobile/growinganalytics/calberex/Accumulator;", "findTargetViewsInRoot", "rootView", "growing_analytics_release"})
public final class ViewFinder {
    private final IntStack indexStack = new IntStack();

    public final void findTargetViewsInRoot(@NotNull()
    View rootView, @NotNull()
    Accumulator accumulator) {
        findMatchedView(rootView, indexStack.alloc(), accumulator);
        indexStack.free();
    }

    private final void findMatchedView(View subView, int indexKey, Accumulator accumulator) {
        if (indexStack.isFull()) {
            LogUtil.INSTANCE.log("CalbeRex", "View stack is full, with not match");
        } else if (subView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) subView;
            Iterable<Integer> indices = new IntRange(0, group.getChildCount() - 1);
            Collection<View> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator<Integer> iterator = indices.iterator();
            while (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                children.add(group.getChildAt(index));
            }
            // Only descend into view groups and clickable views
            List<View> targets = new ArrayList<>();
            for (View child : children) {
                if (child instanceof ViewGroup || child.isClickable()) {
                    targets.add(child);
                }
            }
            for (View child : targets) {
                findMatchedView(child, indexKey, accumulator);
            }
        } else {
            indexStack.increment(indexKey);
            accumulator.accumulate(subView);
        }
    }

    public ViewFinder() {
        super();
    }
}
