/*
 * Callable action that sets the view model's visibility state to false.
 */
package spay.payment

internal class ClearFlagAction(
    private val state: NmtTermsViewModel,
) : () -> Unit {
    override fun invoke() {
        state.visibilityState.value = false
    }
}
