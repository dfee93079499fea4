/*
 * Holds screen state in a StateFlow that starts with ErrorResult2 as outcome, exposing a read-only
 * view and dropping updates that the current outcome forbids.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ViewStateStore : OwnerHolder {
    private val mutableState = MutableStateFlow(
        value = StateWrapper(
            outcome = ErrorResult2,
        ),
    )

    val readonlyState = mutableState.asStateFlow()

    fun setState(newState: StateWrapper,) {
        Logger2.log(6, "setState: $newState", "setState")

        // While a BlockingOutcome is current, setState drops every update.
        if (state.outcome is BlockingOutcome) return

        val newOutcome = newState.outcome

        // Once an ErrorOutcome is current, only NoOutcome passes: error followed by any other
        // outcome is ignored.
        if (state.outcome is ErrorOutcome && newOutcome != NoOutcome) return

        mutableState.value = newState
    }

    val state: StateWrapper
        get() = readonlyState.value

    fun setOnlyOutcomeState(newState: PaymentEvent) {
        Logger2.log(6, "setOnlyOutcomeState: $newState", "setState")

        // Same error rule, without the BlockingOutcome check; only the outcome field changes.
        if (state.outcome is ErrorOutcome && newState != NoOutcome) return

        mutableState.value = mutableState.value.copy(
            outcome = newState,
        )
    }
}
