/*
 * Wraps a fixed Boolean as a callable that always returns it.
 */
package spay.payment

internal class BooleanValueLambda(private val value: Boolean) {
    operator fun invoke(): Boolean {
        return value
    }
}
