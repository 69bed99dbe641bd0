/*
 * Keeps one TCP connection for sending raw bytes and receiving lines. connect opens the socket,
 * wraps it in an Okio sink for writes, and starts a StreamWorker thread on its source that feeds
 * the registered parsers. When the worker reports the stream closed, close tears everything down.
 * connect, write and close share the object's lock, and the listener hears only real state
 * changes.
 */
package app.network;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.BufferedSink;
import okio.Okio;

/**
 * A line channel over a TCP socket. Writes go straight to the socket; a StreamWorker thread reads
 * the lines that come back and hands each one to the parsers.
 */
public class Channel implements StreamWorker.StreamListener {
    /**
     * Copy-on-write, so parsers can be added or removed from any thread while a reader iterates
     * the list.
     */
    private final List<Parser> parsers = new CopyOnWriteArrayList<>();
    private Socket socket;
    private BufferedSink sink;
    private StreamWorker streamWorker;
    /**
     * Volatile because isConnected reads it without taking the lock.
     */
    private volatile boolean connected;
    private OnConnectStateChangedListener listener;

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect(String host, int port) throws IOException {
        socket = new Socket(host, port);
        sink = Okio.buffer(Okio.sink(socket));
        streamWorker = new StreamWorker(Okio.buffer(Okio.source(socket)), parsers, this);
        new Thread(streamWorker, "StreamWorker").start();
        setConnected(true);
    }

    /**
     * Synchronized so that concurrent writes do not interleave. After close the sink is null, so
     * this throws.
     */
    public synchronized void write(byte[] data) throws IOException {
        if (sink == null) {
            throw new IOException("Channel not connected");
        }
        sink.write(data);
        sink.flush();
    }

    public synchronized void close() {
        if (streamWorker != null) {
            streamWorker.quit();
        }
        CloseUtilsKt.closeQuietly(sink);
        CloseUtilsKt.closeQuietly(socket);
        sink = null;
        socket = null;
        setConnected(false);
    }

    @Override
    public void streamClosed(IOException e) {
        close();
    }

    public void addParser(Parser parser) {
        parsers.add(parser);
    }

    public void removeParser(Parser parser) {
        parsers.remove(parser);
    }

    public void setOnConnectionStateChangedListener(OnConnectStateChangedListener listener) {
        this.listener = listener;
    }

    private void setConnected(boolean connected) {
        // Fires only on a change. For example, a close after streamClosed has already closed the
        // channel sends no second false.
        if (this.connected != connected) {
            this.connected = connected;
            if (listener != null) {
                listener.onConnectStateChanged(connected);
            }
        }
    }
}
