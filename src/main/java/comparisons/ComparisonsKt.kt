/*
 * Compares nullable values with nulls ordered before any value, and hands out natural order as a
 * shared comparator singleton.
 */
package comparisons

import java.util.Comparator

public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = when {
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> (a as Comparable<Any>).compareTo(b)
}

public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
