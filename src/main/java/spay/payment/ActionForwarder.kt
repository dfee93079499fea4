/*
 * Turns a card-list UI event into a call on the host's view model, wrapping it in a
 * DelegatingMeasurementManager first.
 */
package spay.payment

class ActionForwarder(
    private val actionHost: ActionHost
) : Function1<UiEvent2, Unit> {
    override fun invoke(action: UiEvent2) {
        // Throws ClassCastException if the host's view model is not a CardListViewModel.
        val vm = actionHost.getViewModel() as CardListViewModel
        vm.onCardEvent(DelegatingMeasurementManager(action))
    }
}
