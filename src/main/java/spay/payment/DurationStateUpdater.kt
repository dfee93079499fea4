/*
 * Takes a Long and writes it into the owner's durationState value.
 */
package spay.payment

internal class DurationStateUpdater(
    private val owner: DurationOwner
) : Function1<Long, Unit> {

    override fun invoke(value: Long) {
        val durationState = owner.durationState
        durationState.value = value
    }
}
