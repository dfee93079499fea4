/*
 * Value holder of a bonus count, optional bonus text and two flags.
 */
package spay.payment

internal data class SpasiboButtonState(
    val bonuses: Int,
    val bonusesString: String?,
    val isSwitcherOn: Boolean,
    val isZeroOrder: Boolean,
)
