package app.command;

/**
 * A job for the CommandCenter worker: 0 = connect, 1 = write data, 2 = disconnect.
 */
public class Command {
    private final int type;

    public Command(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
