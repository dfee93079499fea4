/*
 * Turns an order-goods state into the screen's view state. Online order items are split into an
 * undelivered group and a delivered group, and offline purchase items are mapped into a third
 * group. Items with zero quantity and no replacement go to the undelivered group, while the rest
 * become replaced, changed or regular rows depending on which fields are set. Each group is null
 * when it has no rows and carries a lambda that builds its count text on demand. The repeat-order
 * flag feeds both the loader and the screen-block fields.
 */
package com.torletor.platform.cart.ordergoods

import android.content.Context

import com.lansatec.core.price.OptionalFractionPartFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.formatter.InStockTotalGoodsTextFormatter
import com.torletor.platform.cart.android.ordergoods.CouldNotDeliverViewState
import com.torletor.platform.cart.android.ordergoods.CouldNotDeliveredTextProvider
import com.torletor.platform.cart.android.ordergoods.GoodsViewState
import com.torletor.platform.cart.android.ordergoods.InStockTotalTextProvider
import com.torletor.platform.cart.android.ordergoods.OfflineGoodsViewState
import com.torletor.platform.cart.android.ordergoods.OrderGoodsItemViewSateMapper
import com.torletor.platform.cart.android.ordergoods.OrderItemType
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.uikit.components.LikeData

import java.math.BigDecimal

/**
 * Implements a function type, so callers run it as mapper(state); the three helpers are built once
 * per instance from the same Context.
 */
class OrderGoodsStateToViewStateMapper(private val context: Context) : (OrderGoodsState) -> OrderGoodsViewState {
    private val inStockTotalGoodsTextFormatter = InStockTotalGoodsTextFormatter(context)
    private val pricesStateMapper = PricesStateMapper(context = context)
    private val orderGoodsItemViewStateMapper = OrderGoodsItemViewSateMapper(context = context)

    /**
     * When order is null, orderItems is null, so both online groups end up null and only the
     * offline group can be shown.
     */
    override fun invoke(state: OrderGoodsState): OrderGoodsViewState {
        val purchasesWithAnimation = state.goodsWithAnimation
        val purchaseItems = state.goodsItemList
        val order = state.order
        val orderItems = order?.orderItemList

        // Items
        val couldNotDeliverItems = orderItems
            ?.filter { it.quantity.compareTo(BigDecimal.ZERO) == 0 && it.replacementItem == null }
            ?.map { item ->
                OrderItemType.OutOfStock(
                    orderItem = orderGoodsItemViewStateMapper.mapToViewState(
                        orderItem = item,
                        goods = purchaseItems,
                        favoritesAnimationList = purchasesWithAnimation
                    )
                )
            }

        // takeIf turns both a null list and an empty list into null, so a section with zero rows
        // is never built; the count text is only computed when the lambda is called.
        val couldNotDeliverGoodsViewState = couldNotDeliverItems
            .takeIf { !it.isNullOrEmpty() }
            ?.let {
                CouldNotDeliverViewState(
                    countGoodsTextProvider = { CouldNotDeliveredTextProvider(orderGoodsItemViewStateMapper)() },
                    orderItemTypeList = it
                )
            }

        val weightGoods = order?.weightGoods
        val deliveredGoods = order?.deliveredGoods

        // BigDecimal is compared with compareTo because equals also checks scale, so 0.00 counts
        // as zero here. An item with quantity 0 that has a replacement lands in this group rather
        // than the undelivered one.
        val goodsItems = orderItems
            ?.filter { it.quantity.compareTo(BigDecimal.ZERO) > 0 || it.replacementItem != null }
            ?.map {
                val replacementItem = it.replacementItem
                val oldQuantity = it.oldQuantity
                val oldPrice = it.oldPrice
                // Branch order matters: an item that has a replacement and also old quantity and
                // price is shown as replaced, not as changed.
                when {
                    replacementItem != null -> {
                        // The original and its replacement are mapped with the same goods list and
                        // animation list, so both rows get matching like state.
                        OrderItemType.OrderItemReplaced(
                            orderItem = orderGoodsItemViewStateMapper.mapToViewState(
                                orderItem = it,
                                goods = purchaseItems,
                                favoritesAnimationList = purchasesWithAnimation
                            ),
                            replacementItem = orderGoodsItemViewStateMapper.mapToViewState(
                                orderItem = replacementItem,
                                goods = purchaseItems,
                                favoritesAnimationList = purchasesWithAnimation
                            )
                        )
                    }
                    // Both old values must be present; if only one of oldQuantity or oldPrice is
                    // set, the item falls through to Regular.
                    oldQuantity != null && oldPrice != null -> {
                        OrderItemType.ParamsChanging(
                            orderItem = orderGoodsItemViewStateMapper.mapToViewState(
                                orderItem = it,
                                goods = purchaseItems,
                                favoritesAnimationList = purchasesWithAnimation
                            )
                        )
                    }
                    else -> {
                        OrderItemType.Regular(
                            orderItem = orderGoodsItemViewStateMapper.mapToViewState(
                                orderItem = it,
                                goods = purchaseItems,
                                favoritesAnimationList = purchasesWithAnimation
                            )
                        )
                    }
                }
            }

        val goodsViewState = goodsItems
            .takeIf { !it.isNullOrEmpty() }
            ?.let {
                // Only reached when goodsItems is non-null, which implies order was non-null;
                // weightGoods and deliveredGoods may still be null on the order itself.
                GoodsViewState(
                    countGoodsTextProvider = {
                        InStockTotalTextProvider(
                            mapper = orderGoodsItemViewStateMapper,
                            totalCurrentQuantity = weightGoods,
                            maxQuantityText = deliveredGoods
                        )()
                    },
                    orderItemTypeList = it
                )
            }

        val repeatingOrderDisplayed = state.repeatingOrderInProcess

        val orderOfflineDetails = state.orderOfflineDetails

        // run yields null when there are no offline details; otherwise it produces one Regular row
        // per purchase item, in list order.
        val orderOfflineItems = orderOfflineDetails?.run {
            purchaseItem.map {
                // 0 - piece goods, 1 - weight goods
                val weightStringTemplate = when (it.flagWeightGood) {
                    0 -> context.getString(R.string.lp_core_goods_android_item)
                    1 -> context.getString(R.string.lp_core_goods_android_kg)
                    else -> null
                }

                // Flag 0 formats price and flag 1 formats priceWeight, each with its unit; any
                // other flag gives a null template and an empty price text, e.g. flag 2 gives "".
                val price: String = when (it.flagWeightGood) {
                    0 -> pricesStateMapper.formatCost(
                        price = it.price,
                        unit = weightStringTemplate
                    )
                    1 -> pricesStateMapper.formatCost(
                        price = it.priceWeight,
                        unit = weightStringTemplate
                    )
                    else -> null
                } ?: ""

                // Yields the position total, then a bullet, then the quantity with its unit. With
                // an unknown flag the quantity part is empty, so only the total remains.
                val costWithQuantity = buildString {
                    val cost = pricesStateMapper.formatCost(
                        price = it.positionValue,
                        unit = null
                    )

                    // The quantity is only shown when the flag gave a unit template; the unit is
                    // appended after a single space.
                    val quantity = weightStringTemplate?.let { template ->
                        "${OptionalFractionPartFormatter.format(1, it.quantity)} $template"
                    } ?: ""

                    append(cost)
                    // The separator is added only when both sides have text, so no row starts or
                    // ends with a bare bullet.
                    if (cost.isNotEmpty() && quantity.isNotEmpty()) {
                        val separator = " • " // bullet char
                        append(separator)
                    }
                    append(quantity)
                }

                // Looks up the first entry in purchasesWithAnimation whose purchase id matches the
                // offline item. A null list or no match leaves likeData null.
                val likeData = state.purchasesWithAnimation
                    ?.find { withAnimation -> withAnimation.purchases.id == it.id }
                    ?.run {
                        LikeData(
                            isLiked = purchases.isInFavorite,
                            withAnimation = favoritesAnimationRequired
                        )
                    }

                // Offline items have no old price and no badges; quantity is
                // folded into costWithQuantity.
                OrderItemType.Regular(
                    OrderItemType.OrderItemViewState(
                        id = it.id,
                        name = it.name,
                        imageSmallUrl = it.imageSmallUrl,
                        descriptionText = price,
                        priceText = costWithQuantity,
                        oldPrice = "",
                        likeData = likeData,
                        badges = emptyList()
                    )
                )
            }
        }

        // isNullOrEmpty covers both missing offline details and an empty purchase list, so no
        // empty offline section is built.
        val offlineGoodsViewState = if (orderOfflineItems.isNullOrEmpty()) {
            null
        } else {
            // The count is the number of offline purchase items with no weight value, read from
            // state when the lambda runs.
            OfflineGoodsViewState(
                countGoodsTextProvider = {
                    inStockTotalGoodsTextFormatter.format(
                        weightValue = null,
                        quantityValue = state.orderOfflineDetails!!.purchaseItem.size,
                    )
                },
                orderItemTypeList = orderOfflineItems
            )
        }

        // The same flag drives both the loader and isScreenBlocked, so the screen is blocked
        // exactly while the repeat-order loader shows.
        return OrderGoodsViewState(
            couldNotDeliverViewState = couldNotDeliverGoodsViewState,
            goodsViewState = goodsViewState,
            repeatingOrderLoader = repeatingOrderDisplayed,
            isScreenBlocked = repeatingOrderDisplayed,
            offlineGoodsViewState = offlineGoodsViewState,
        )
    }
}
