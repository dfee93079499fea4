package spay.payment

/**
 * Resets the state flow of the given [DurationOwner] to -1.
 */
internal class StateResetAction(
    private val store: DurationOwner,
) : () -> Unit {
    override fun invoke() {
        // If the value is already -1L, collectors receive no new emission.
        store.stateFlow.value = -1L
    }
}
