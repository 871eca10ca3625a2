// Stand-in for IArrayStack of the maker's library shz.core, which can't be had here: a growable stack of int.
package shz.core.stack.a;

import java.util.Arrays;

public final class IArrayStack {
    private int[] elements = new int[8];
    private int size;

    private IArrayStack() {
    }

    public static IArrayStack of() {
        return new IArrayStack();
    }

    public void push(int e) {
        if (size == elements.length) {
            elements = Arrays.copyOf(elements, size << 1);
        }
        elements[size++] = e;
    }

    public int pop() {
        if (size == 0) {
            throw new IllegalStateException("stack is empty");
        }
        return elements[--size];
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
