/*
 * Decides whether a good may be deleted. In Cart mode deletion is always allowed. In EditOrder
 * mode it is allowed only if some cached ordered good remains after excluding the current good and
 * the goods whose local count is zero.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository

class LastGoodCountChecker(
    private val cartCache: CartCache,
    private val cartModeRepository: CartModeRepository
) {
    // В режиме редактирования заказа товар можно удалить, только если в заказе останется другой товар.
    fun checkIfCanDelete(
        currentGoodId: String,
        localGoods: Map<String, ShortLocalGoods>
    ) = when (cartModeRepository.selected.value) {
        is CartMode.Cart -> true

        is CartMode.EditOrder -> {
            // With no cached goods, deletion is allowed.
            val orderedGoods = cartCache.getGoods() ?: return true

            val zeroCountIds = localGoods
                .filterValues { it.count == 0 }
                .keys

            // For example, with ordered goods A and B, B at local count 0 and A being deleted, the
            // excluded ids are B and A. No good is left, so the result is false.
            val excludeIds: List<String> = zeroCountIds
                .plus(currentGoodId)
                .toList()

            orderedGoods
                .any { it.id !in excludeIds }
        }
    }

    data class ShortLocalGoods(
        val count: Int
    )
}
