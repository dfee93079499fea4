/*
 * Clears the store's input value and text, resets the input, then sends ResetEffect through the
 * router cast.
 */
package spay.payment

internal class ResetStateLambda(private val store: ProfileViewModel) {
    suspend operator fun invoke() {
        val input = store.inputState
        input.value = null
        input.text = ""
        input.reset()
        (store.router as PaymentEffectHandler).handleEffect((ResetEffect))
    }
}
