/*
 * Tests CommandCenter over a real loopback TCP connection, with a ServerSocket on a free port
 * acting as the peer. The test checks three things. An offered DataCommand must arrive as one
 * UTF-8 line. The connect-state listener must report true and later false. Each line the peer
 * writes, ended by CRLF or LF, must reach the parser without its terminator. Blocking queues carry
 * callback values to the test thread, and each 5-second poll returns null instead of hanging.
 */
package app.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import app.command.DataCommand;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommandCenterTest {

    @Test(timeout = 20000)
    public void channelSendsALineAndHandsEachReceivedLineToItsParsers() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 lets the center's connect complete before
        // accept runs.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final BlockingQueue<String> parsed = new LinkedBlockingQueue<>();
            final BlockingQueue<Boolean> states = new LinkedBlockingQueue<>();
            CommandCenter center = new CommandCenter();
            center.addParser(parsed::add);
            center.setOnConnectStateChangedListener(states::add);

            center.open("127.0.0.1", server.getLocalPort());
            center.offer(new DataCommand("你好"));
            Socket peer = server.accept();
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), UTF_8));
            // readLine strips the terminator, so the center must send the command text followed by
            // a line ending.
            assertEquals("你好", in.readLine());
            assertEquals(Boolean.TRUE, states.poll(5, SECONDS));
            assertTrue(center.isConnected());

            OutputStream out = peer.getOutputStream();
            // Two lines with different endings arrive in one write, and the center must split
            // them.
            out.write("第一行\r\nsecond\n".getBytes(UTF_8));
            out.flush();
            assertEquals("第一行", parsed.poll(5, SECONDS));
            assertEquals("second", parsed.poll(5, SECONDS));

            center.close();
            assertEquals(Boolean.FALSE, states.poll(5, SECONDS));
            // A read of -1 means close shut the center's side of the socket.
            assertEquals(-1, in.read());
            peer.close();
        }
    }
}
