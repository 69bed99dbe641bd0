package app.command;

/**
 * Writes one line of data to the channel.
 */
public class DataCommand extends Command {
    private final String data;

    public DataCommand(String data) {
        super(1);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
