package com.torletor.platform.cart.finish.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.isOutOfStock

/**
 * Edit-order loadings only count in EditOrder mode.
 */
internal fun CartFinishState.contentIsLoading(): Boolean =
    deliveryState.isLoading
        || cartState.isLoading
        || cartState.clearCartState.isLoading
        || cartState.isOperationInProgress
        || (cartMode is CartMode.EditOrder
        && (editOrderActiveLoadings.isNotEmpty() || orderEditingFinishState.isLoading))

internal fun CartFinishState.isShopOfflineBannerVisible(): Boolean =
    isOfflineShopChannelEnabled &&
        deliveryType == DeliveryType.shop &&
        cartMode is CartMode.Cart &&
        !cartState.isEmpty

/**
 * A missing pickup store, or a missing pickupEnable, gives false.
 */
internal fun CartFinishState.isShopWithoutPickup(): Boolean =
    deliveryType == DeliveryType.shop &&
        pickupStoreState?.store?.pickupEnable == false

/**
 * Synced goods overlaid with dirty edits. The synced map is copied first, so the state is never
 * mutated.
 */
internal fun CartState.mergeLocalGoodsForShowing(): LinkedHashMap<String, LocalGoods> =
    syncedLocalGoods.run {
        LinkedHashMap(this).apply {
            // Removing and re-inserting moves each dirty key to the end. For example, synced a, b,
            // c with dirty a gives the order b, c, a, with the dirty value for a.
            dirtyLocalGoods.keys.forEach { key ->
                remove(key)
                this[key] = dirtyLocalGoods[key] ?: error("Required value was null.")
            }
        }
    }

/**
 * Out-of-stock goods with inDepoCount > 0 become offStock, the rest cansale. Counts 2, 0 and 5
 * give two offStock ids and one cansale id. Ids are joined as "id1; id2"; an empty side gives ""
 * and 0.
 */
internal fun CartState.buildOutOfStockPayload(): OutOfStockPayload =
    goodsWithAnimation
        .filter { it.goods.isOutOfStock() }
        .partition { it.goods.inDepoCount > 0 }
        .let { lists ->
            val offStock = lists.first.map { it.goods.id }
            val cansaleIssue = lists.second.map { it.goods.id }
            OutOfStockPayload(
                offStockSkus = offStock.joinToString("; "),
                cansaleSkus = cansaleIssue.joinToString("; "),
                offStockSkusCount = offStock.size,
                cansaleSkusCount = cansaleIssue.size,
            )
        }
