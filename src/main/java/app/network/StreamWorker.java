package app.network;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okio.BufferedSource;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00122\u00020\u0001:\u0002\u0012\u0013B%\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tJ\u0006\u0010\f\u001a\u00020\rJ\u0010\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\u0010H\u0002J\b\u0010\u0011\u001a\u00020\rH\u0016R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014", d2 = {"Lcom/youzan/mobile/zanim/internal/network/StreamWorker;", "Ljava/lang/Runnable;", "source", "Lokio/BufferedSource;", "parsers", "", "Lcom/youzan/mobile/zanim/internal/network/Parser;", "listener", "Lcom/youzan/mobile/zanim/internal/network/StreamWorker$StreamListener;", "(Lokio/BufferedSource;Ljava/util/List;Lcom/youzan/mobile/zanim/internal/network/StreamWorker$StreamListener;)V", "quiting", "", "quit", "", "reportStreamClosed", "e", "Ljava/io/IOException;", "run", "Companion", "StreamListener", "library_release"})
public final class StreamWorker implements Runnable {
    private static final String TAG;
    public static final Companion Companion = new Companion(null);
    private volatile boolean quiting;
    private final BufferedSource source;
    private final List<Parser> parsers;
    private StreamListener listener;

    @Override
    public void run() {
        boolean running = true;
        while (running) {
            try {
                String line = this.source.readUtf8Line();
                Log.d(TAG, "read = " + line);
                // a null line means the remote side closed the stream
                if (line == null) {
                    reportStreamClosed(new IOException("Remote Socket Closed"));
                    running = false;
                    continue;
                }
                for (Parser parser : this.parsers) {
                    parser.parse(line);
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException", e);
                reportStreamClosed(e);
                running = false;
            }
        }
        CloseUtilsKt.closeQuietly(this.source);
    }

    public final void quit() {
        this.quiting = true;
        CloseUtilsKt.closeQuietly(this.source);
    }

    private final void reportStreamClosed(IOException e) {
        if (!this.quiting) {
            Log.e(TAG, "Stream Closed", e);
            StreamListener streamListener = this.listener;
            if (streamListener != null) {
                streamListener.streamClosed(e);
            }
        }
    }

    @Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006", d2 = {"Lcom/youzan/mobile/zanim/internal/network/StreamWorker$StreamListener;", "", "streamClosed", "", "e", "Ljava/io/IOException;", "library_release"})
    public interface StreamListener {
        void streamClosed(@NotNull IOException e);
    }

    @Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0019\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/youzan/mobile/zanim/internal/network/StreamWorker$Companion;", "", "()V", "TAG", "", "kotlin.jvm.PlatformType", "getTAG", "()Ljava/lang/String;", "library_release"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final String getTAG() {
            return StreamWorker.TAG;
        }
    }

    public StreamWorker(@NotNull BufferedSource source, @NotNull List<? extends Parser> parsers, @Nullable StreamListener listener) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(parsers, "parsers");
        this.source = source;
        this.parsers = (List<Parser>) parsers;
        this.listener = listener;
    }

    static {
        TAG = StreamWorker.class.getSimpleName();
    }
}
