/*
 * Yields ints from start through end inclusive, moving by step each call, as a Kotlin IntIterator.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasNextFlag;
    private int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean nonEmpty = false;
        // A positive step needs start <= end and any other step needs start >= end; otherwise the
        // range is empty and next is parked at end.
        if (this.step > 0 ? start <= end : start >= end) {
            nonEmpty = true;
        }
        this.hasNextFlag = nonEmpty;
        this.next = this.hasNextFlag ? start : this.end;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching end clears the flag, so (1, 7, 3) yields 1, 4, 7 and a fourth call throws.
        if (value == this.end) {
            if (!this.hasNextFlag) {
                throw new NoSuchElementException();
            }
            this.hasNextFlag = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }
}
