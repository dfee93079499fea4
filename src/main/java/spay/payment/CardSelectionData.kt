/*
 * Holds only the card selection mode, with data-class equality and copy.
 */
package spay.payment

data class CardSelectionData(
    val mode: CardSelectionMode
)
