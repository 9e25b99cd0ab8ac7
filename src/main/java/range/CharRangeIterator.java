/*
 * Declares a final subclass of CharIterator that adds no members.
 */
package range;

public final class CharRangeIterator extends CharIterator {
}
