/*
 * Implements a coroutine context as a left-leaning linked list in which each node holds one
 * element and the rest of the context. Lookup walks from the outer element leftward, fold visits
 * elements from the innermost left outward, and minusKey rebuilds only the nodes in front of the
 * removed one.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // The innermost left is not a CombinedContext, so it answers the lookup itself.
            if (next is CombinedContext) cur = next else return next[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            // A single remaining element stands alone rather than being wrapped in a node.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in the chain, the innermost left one included
    private fun size(): Int {
        var cur = this
        // Starts at 1 for the innermost left element, so two nodes over one element give 3.
        var count = 1
        while (true) {
            count++
            val next = cur.left
            if (next is CombinedContext) cur = next else return count
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (get(cur.element.key) != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) cur = next else return get((next as Element).key) == next
        }
    }

    override fun equals(other: Any?): Boolean {
        // Contexts are equal when they have the same size and every element of one is found in the
        // other, whatever the order.
        return this === other ||
                other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
