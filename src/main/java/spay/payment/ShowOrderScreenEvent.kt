package spay.payment

/**
 * Event requesting navigation to the order screen with a specific [mode].
 *
 * @param mode Mode in which the order screen is shown.
 * @param dropSelectedCardForBnpl Whether the selected card is dropped for BNPL.
 */
internal data class ShowOrderScreenEvent(
    val mode: OrderScreenMode,
    val dropSelectedCardForBnpl: Boolean = false,
) : BaseEffect()
