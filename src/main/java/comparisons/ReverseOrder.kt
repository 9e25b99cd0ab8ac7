/*
 * A singleton comparator that swaps its arguments to invert natural order; reversing it returns
 * NaturalOrder, so the two map onto each other.
 */
package comparisons

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
