/*
 * Effect asking to show card selection in a given mode with a card list.
 */
package spay.payment

data class ShowSelectCardScreenEvent(val mode: SelectCardMode, val listOfCards: CardsListData) : BaseEffect()
