/*
 * Provides overridable hooks for attaching one exception to another as suppressed and for getting
 * a random source. The attach hook calls a Throwable method found by reflection in a nested
 * holder, whose lookup runs once, on first use.
 */
package suppression

import java.lang.reflect.Method

import kotlin.random.Random
import kotlin.random.asKotlinRandom
import java.util.concurrent.ThreadLocalRandom

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the safe call makes this a no-op.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return ThreadLocalRandom.current().asKotlinRandom()
    }

    // Throwable's suppression methods, looked up by reflection once
    private object SuppressionMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            var addSuppressed: Method? = null
            var getSuppressed: Method? = null
            val methods = Throwable::class.java.methods
            for (method in methods) {
                // Only an overload taking exactly one Throwable matches; break keeps the first
                // match.
                if (method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    getSuppressed = method
                    break
                }
            }
            addSuppressedMethod = addSuppressed
            getSuppressedMethod = getSuppressed
        }
    }
}
