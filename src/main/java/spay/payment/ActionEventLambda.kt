/*
 * Handles a hint helper item callback by sending the EmptyErrorState event to the capturing
 * fragment's HelpersViewModel.
 */
package spay.payment

/**
 * Lambda: (HintHelperItem) -> Unit
 * Captures: fragment
 */
internal class ActionEventLambda(private val fragment: HelpersFragment) : (HintHelperItem) -> Unit {
    override fun invoke(item: HintHelperItem) {
        val vm = fragment.viewModel() as HelpersViewModel
        val ev = EmptyErrorState
        vm.onEvent(ev)
    }
}
