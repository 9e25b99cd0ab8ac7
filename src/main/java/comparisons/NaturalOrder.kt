/*
 * A singleton comparator that uses each value's own compareTo; reversing it returns the
 * ReverseOrder singleton rather than a new wrapper.
 */
package comparisons

import java.util.Comparator

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
