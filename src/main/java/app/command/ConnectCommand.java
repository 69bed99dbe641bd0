/*
 * Carries the host and port for a connect job, passing type 0 to Command so getType reports it as
 * a connect.
 */
package app.command;

/**
 * Connects the channel to host:port.
 */
public class ConnectCommand extends Command {
    private final String host;
    private final int port;

    public ConnectCommand(String host, int port) {
        super(0);
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
