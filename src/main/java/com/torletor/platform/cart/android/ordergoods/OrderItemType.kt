/*
 * Defines the cart row variants that a list can render. Each variant wraps a prepared
 * OrderItemViewState of formatted strings, badges and like data. The replaced variant carries a
 * second state for the substitute item.
 */
package com.torletor.platform.cart.android.ordergoods

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.torletor.uikit.components.BadgesImage
import com.torletor.uikit.components.LikeData

/**
 * Класс для представления типа товара в заказе.
 */
@Stable
sealed class OrderItemType {

    @Immutable
    internal data class OrderItemViewState(
        val id: String,
        val name: String,
        val imageSmallUrl: String?,
        val descriptionText: String,
        val priceText: String,
        val oldPrice: String,
        val likeData: LikeData?,
        val badges: List<BadgesImage>
    )

    internal data class Regular(val orderItem: OrderItemViewState) : OrderItemType()
    internal data class ParamsChanging(val orderItem: OrderItemViewState) : OrderItemType()
    internal data class OutOfStock(val orderItem: OrderItemViewState) : OrderItemType()
    /**
     * This is the only variant with two states: the ordered line and its replacement.
     */
    internal data class OrderItemReplaced(
        val orderItem: OrderItemViewState,
        val replacementItem: OrderItemViewState
    ) : OrderItemType()
}
