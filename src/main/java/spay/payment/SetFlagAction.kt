/*
 * Sets the biometric flag on the owner's toggle store, then resets the state flow to a StateValue
 * holding IdleMarker.
 */
package spay.payment

internal class SetFlagAction(
    private val owner: SessionOwner,
) : () -> Unit {
    override fun invoke() {
        (owner.toggleStore as BiometricToggleStore).biometricFlag = true

        owner
            .stateFlow
            .value = StateValue(
                value = IdleMarker,
            )
    }
}
