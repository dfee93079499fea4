/*
 * Result holding a card-selection mode and the prepared card list.
 */
package spay.payment

internal data class OrderScreenSelectCard(
    val mode: CardSelectMode,
    val preparedListOfCards: CardsListData
) : BnplResult()
