package calberex;

/**
 * A stack of int counters, at most 256 deep. alloc pushes a counter at 0 and returns its index.
 */
public final class IntStack {
    private static final int MAX_INDEX_STACK_SIZE = 256;
    private final int[] stack = new int[MAX_INDEX_STACK_SIZE];
    private int size;

    public int alloc() {
        int index = size;
        size++;
        stack[index] = 0;
        return index;
    }

    public void free() {
        if (size > 0) {
            size--;
        }
    }

    public boolean isFull() {
        return size == stack.length;
    }

    public void increment(int index) {
        stack[index]++;
    }
}
