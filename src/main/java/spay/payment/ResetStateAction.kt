/*
 * Replaces the view model's result with a fresh ResetState on every invocation.
 */
package spay.payment

public class ResetStateAction(public val viewModel: PayOnlineViewModel) : Function0<Unit> {

    override operator fun invoke() {
        viewModel.mutableResult.value = ResetState()
    }
}
