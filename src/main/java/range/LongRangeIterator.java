/*
 * Yields longs from start through end inclusive, moving by step each call, as a Kotlin
 * LongIterator.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    private final long step;
    private final long end;
    private boolean hasNextFlag;
    private long next;

    public LongRangeIterator(long start, long end, long step) {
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
    public long nextLong() {
        long value = this.next;
        // Reaching end clears the flag, so (10, 0, -5) yields 10, 5, 0 and a fourth call throws.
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
