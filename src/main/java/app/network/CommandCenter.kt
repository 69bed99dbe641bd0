/*
 * Runs network commands for a Channel on one background thread. open() starts a CommandWorker on a
 * fresh queue whose first command is a connect; offer() appends write commands, and close() queues
 * the disconnect that ends the worker. The worker takes commands in order, so a write offered
 * right after open() runs only after the connect call returns. The opened flag, shared with the
 * worker, stops repeated open() or close() calls from starting a second session or queueing a
 * second disconnect.
 */
package app.network

import android.util.Log
import app.command.Command
import app.command.ConnectCommand
import app.command.DataCommand
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class CommandCenter {

    companion object {
        val TAG: String = CommandCenter::class.java.simpleName
    }

    /**
     * A single thread, so a worker submitted by a later open() starts only after the previous
     * worker has left its loop.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private lateinit var commands: LinkedBlockingQueue<Command>
    private val channel = Channel()
    private var opened = false

    val isConnected: Boolean
        get() = channel.isConnected()

    private fun closeChannel() {
        channel.close()
    }

    fun offer(command: Command) {
        commands.offer(command)
    }

    fun close() {
        if (opened) {
            opened = false
            // type 2: disconnect
            offer(Command(2))
        }
    }

    fun open(address: String, port: Int) {
        if (!opened) {
            opened = true
            // Each session gets its own queue, so an older worker that is still running never
            // takes this session's commands.
            commands = LinkedBlockingQueue()
            offer(ConnectCommand(address, port))
            worker.submit(CommandWorker(commands))
        }
    }

    fun setOnConnectStateChangedListener(listener: OnConnectStateChangedListener) {
        channel.setOnConnectionStateChangedListener(listener)
    }

    fun addParser(parser: Parser) {
        channel.addParser(parser)
    }

    fun removeParser(parser: Parser) {
        channel.removeParser(parser)
    }

    internal inner class CommandWorker(private val queue: LinkedBlockingQueue<Command>) : Runnable {

        override fun run() {
            var doWork = true
            while (doWork) {
                try {
                    val command = queue.take()
                    when (command.type) {
                        // connect
                        0 -> {
                            val connectCommand = command as ConnectCommand
                            val host = connectCommand.host
                            val port = connectCommand.port
                            channel.connect(host, port)
                        }
                        // write data
                        1 -> {
                            val dataCommand = command as DataCommand
                            var content = dataCommand.data
                            // Each write goes out as one CRLF-terminated line: data "PING" is sent
                            // as the six UTF-8 bytes of "PING\r\n".
                            content += "\r\n"
                            Log.d(TAG, "write = $content")
                            channel.write(content.toByteArray(Charsets.UTF_8))
                        }
                        // disconnect
                        2 -> {
                            doWork = false
                            closeChannel()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error occured", e)
                    doWork = false
                    closeChannel()
                    // Reset opened only if no later open() has replaced the queue, so a failing
                    // old worker cannot mark a newer session closed.
                    if (queue === commands) {
                        opened = false
                    }
                }
            }
            // Commands still queued after a disconnect or a failure are dropped rather than run.
            queue.clear()
            Log.d(TAG, "command queue exist")
        }
    }
}
