/*
 * Replaces the owner's adapter items with each emitted CardsListData card list. Any other value,
 * null included, fails the cast.
 */
package spay.payment

import kotlinx.coroutines.flow.FlowCollector

internal class CardsListCollector(private val owner: ActionHost) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        owner.cardsListAdapter.setItems((value as CardsListData).mCardsList)
    }
}
