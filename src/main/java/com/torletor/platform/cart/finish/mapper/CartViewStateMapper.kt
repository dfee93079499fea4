/*
 * Converts a CartFinishState into the CartViewState the cart screen renders, acting as a plain
 * function object. Each call splits the cart's goods into in-stock and out-of-stock lists and maps
 * every item through the goods preview mapper, taking counts and stamps from the merged local
 * goods. It then derives screen flags (details button, comment cell, passport warning, regulatory
 * notice) and the selected-address tab from the same state. Experiment values and formatters are
 * fixed per instance, while everything else is read from the state passed to invoke.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.usecase.formatAddress
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.orDefault
import com.torletor.platform.cart.android.formatter.InStockTotalGoodsTextFormatter
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.TabSelectedAddressViewState
import com.torletor.platform.cart.finish.mvi.isShopOfflineBannerVisible
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.mergeLocalGoodsForShowing
import com.torletor.platform.goods.android.mapper.GoodsToHorizontalProductPreviewMapper
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values
import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values
import kotlinx.collections.immutable.toImmutableList
import java.text.DecimalFormat

/**
 * Implements the function type so callers invoke it like a lambda; expImportGoodsInBasket gates
 * both the highlighting of imported goods and the scroll target, and supportsPickerComment is
 * called on every invoke rather than read once.
 */
class CartViewStateMapper(
    private val goodsMapper: GoodsToHorizontalProductPreviewMapper,
    private val context: Context,
    private val expUnpinTabbarV2: ExpUnpinTabbarV2Values,
    private val expUnpinTabbarV3: ExpUnpinTabbarV3Values,
    private val expImportGoodsInBasket: Boolean,
    private val supportsPickerComment: () -> Boolean
) : (CartFinishState) -> CartViewState {

    private val selectedMissionUnavailableMapper = SelectedMissionUnavailableMapper()
    /**
     * Pattern "#.##" prints at most two decimals and no trailing zeros, so a total weight of 1.500
     * shows as "1.5" and 2.000 as "2".
     */
    private val weightFormat = DecimalFormat("#.##")
    private val inStockTotalGoodsTextFormatter = InStockTotalGoodsTextFormatter(context)

    override fun invoke(state: CartFinishState): CartViewState = with(state) {
        val deliveryType = deliveryType
        val cart = cartState.cart
        val allGoods = cartState.goodsWithAnimation
        // Both lists keep the order of goodsWithAnimation, and each item lands in exactly one of
        // them because the same predicate splits them.
        val inStockItems = allGoods.filterNot { isOutOfStock(it.goods) }
        val outOfStockItems = allGoods.filter { isOutOfStock(it.goods) }
        // The merged map is read with getValue below, which throws NoSuchElementException for a
        // missing id, so it must hold an entry for every good in the cart.
        val mergedLocalGoods = cartState.mergeLocalGoodsForShowing()
        // Edit-order mode; this flag later picks the address source, hides the empty-cart state
        // and details button, and makes the address tab non-clickable.
        val shopDelivery = cartMode is CartMode.EditOrder
        val carcassIsShown = isCarcassShown(state)
        // True only when the offline-shop banner is hidden and the mission mapper reports the
        // selection unavailable; it switches the tab title to an "unavailable" string and grays
        // the icon.
        val isPreliminarilyBlocked = !isShopOfflineBannerVisible() && selectedMissionUnavailableMapper(state)

        CartViewState(
            isEmptyCartShowing = when (cartMode.orDefault()) {
                is CartMode.Cart -> cartState.isEmpty
                is CartMode.EditOrder -> false
            },
            outOfStockGoods = (if (carcassIsShown) {
                // While the carcass is shown both goods lists are emptied, so no rows render over
                // it.
                emptyList()
            } else {
                outOfStockItems.map { item ->
                    val good = item.goods
                    // The synced copy is looked up separately from the merged one and also throws
                    // if the id is absent.
                    val syncedLocalGoods = cartState.syncedLocalGoods.getValue(good.id)
                    // Out-of-stock goods that are still in the depot can be ordered
                    val isAvailableInDepot = isOutOfStock(good) && !good.isBlockedForSale && good.inDepoCount > 0
                    // The second argument is true for out-of-stock rows and false for in-stock
                    // rows; the sixth is true when the good is still stocked in the depot, e.g. a
                    // good not blocked for sale with inDepoCount 3 qualifies, or when the synced
                    // count is 0 while the depot has stock.
                    goodsMapper.map(
                        good,
                        true,
                        mergedLocalGoods.getValue(good.id),
                        context,
                        item.favoritesAnimationRequired,
                        isAvailableInDepot ||
                            (syncedLocalGoods.goodsCount.count == 0 && good.inDepoCount > 0),
                        good.promoChipsPrices.isNotEmpty(),
                        mergedLocalGoods
                            .getValue(good.id)
                            .goodsStamps.stampsPerItem,
                        deliveryType,
                        shopDelivery,
                        state.isAdult,
                        state.expCartPhotoBadgePackaging,
                        state.expPriceForItemCart
                    )
                }
            }).toImmutableList(),
            inStockTotalGoodsText = {
                if (cart == null) {
                    AnnotatedString("")
                } else {
                    val text = weightFormat.format(cart.totalWeight.stripTrailingZeros())
                    // Counts in-stock positions, not the quantities of each good.
                    val count = inStockItems.size
                    inStockTotalGoodsTextFormatter.format(text, count)
                }
            },
            inStockGoods = (if (carcassIsShown) {
                emptyList()
            } else {
                // With the import experiment off, the set is empty and no row is highlighted.
                val elementsForHighlight = if (expImportGoodsInBasket) {
                    cartState.highlightedGoodsIds
                } else {
                    emptySet()
                }
                inStockItems.map { item ->
                    val good = item.goods
                    // Here the sixth argument is true only when the merged count for the good is
                    // zero.
                    goodsMapper.map(
                        good,
                        false,
                        mergedLocalGoods.getValue(good.id),
                        context,
                        item.favoritesAnimationRequired,
                        mergedLocalGoods.getValue(good.id).goodsCount.count == 0,
                        good.promoChipsPrices.isNotEmpty(),
                        mergedLocalGoods
                            .getValue(good.id)
                            .goodsStamps.stampsPerItem,
                        deliveryType,
                        shopDelivery,
                        state.isAdult,
                        state.expCartPhotoBadgePackaging,
                        state.expPriceForItemCart
                    ).run {
                        // Only highlighted ids get a copy; other rows keep the instance the mapper
                        // returned.
                        if (good.id in elementsForHighlight) {
                            copy(isHighlighted = true)
                        } else {
                            this
                        }
                    }
                }
            }).toImmutableList(),
            hasDetailsButton =
                (
                    expUnpinTabbarV3 == ExpUnpinTabbarV3Values.TEST ||
                        expUnpinTabbarV2 == ExpUnpinTabbarV2Values.TEST_A ||
                        expUnpinTabbarV2 == ExpUnpinTabbarV2Values.TEST_B
                    ) &&
                    !shopDelivery &&
                    !deliveryType.isShop,
            scrollToGoodsId = if (expImportGoodsInBasket) {
                // The scroll target is forwarded only under the import experiment; otherwise the
                // screen gets null.
                cartState.scrollToGoodsId
            } else {
                null
            },
            visibleDialogType = dialogType,
            isCommentShown = supportsPickerComment() &&
                cartMode == CartMode.Cart(false) &&
                deliveryType != DeliveryType.shop,
            isCarcassShown = carcassIsShown,
            canNotDeleteGoodsId = cartState.canNotDeleteGoodsId,
            currentDismissItemId = cartState.currentDismissItemId,
            isVisibleWarningToTakePassport = cartState.warningToTakePassportVisible &&
                deliveryType.isPickupOrShop &&
                allGoods.any { it.goods.isAdult },
            isVisibleOrderRegulatoryNotice = cartState.goodsWithAnimation.find { it.goods.isAdult }?.let { adultGood ->
                val isDeliveryTypeAvailable = when (isOfflineShopChannelEnabled) {
                    // With the offline-shop channel on only pickup qualifies; otherwise pickup or
                    // shop. The notice needs an adult good in the cart and a cart that requires ID
                    // verification, and a null cart gives false.
                    true -> deliveryType.isPickup
                    false -> deliveryType.isPickupOrShop
                }
                cart?.isIdVerificationRequired == true && isDeliveryTypeAvailable
            } ?: false,
            tabSelectedAddress = TabSelectedAddressViewState(
                icon = when (deliveryType) {
                    // Exhaustive over the three delivery types, so adding a type requires a new
                    // icon here.
                    DeliveryType.delivery -> R.drawable.lp_core_uikit_delivery_32
                    DeliveryType.pickup -> R.drawable.lp_core_uikit_take_away_32
                    DeliveryType.shop -> R.drawable.lp_core_uikit_shop_32
                },
                title = if (deliveryType.isDelivery && isPreliminarilyBlocked) {
                    // Blocked variants are tested first, so a blocked pickup shows the
                    // pickup-unavailable title instead of the normal pickup title; shop has no
                    // blocked variant.
                    context.getString(R.string.lp_cart_navbar_delivery_unavailable)
                } else if (deliveryType.isPickup && isPreliminarilyBlocked) {
                    context.getString(R.string.lp_cart_navbar_pickup_unavailable)
                } else if (deliveryType == DeliveryType.delivery) {
                    context.getString(R.string.lp_cart_address_delivery_title)
                } else if (deliveryType == DeliveryType.pickup) {
                    context.getString(R.string.lp_cart_address_with_pickup_title)
                } else if (deliveryType.isShop && isOfflineShopChannelEnabled) {
                    // For shop, the offline channel wins before the store's pickup flag is
                    // consulted.
                    context.getString(R.string.lp_cart_mission_in_store)
                } else if (deliveryType == DeliveryType.shop && pickupStoreState != null) {
                    // A null store or a null or false pickupEnable falls back to the
                    // without-pickup title.
                    if (pickupStoreState.store?.pickupEnable == true) {
                        context.getString(R.string.lp_cart_address_offline_shop_title)
                    } else {
                        context.getString(R.string.lp_cart_address_without_pickup_title)
                    }
                } else {
                    context.getString(R.string.lp_cart_address_without_pickup_title)
                },
                address = when {
                    // Edit-order mode formats the delivery address from the cart's userAddress,
                    // while normal mode uses deliveryAddressState; pickup and shop always take the
                    // selected store's address.
                    shopDelivery -> {
                        if (deliveryType == DeliveryType.pickup || deliveryType == DeliveryType.shop) {
                            pickupStoreState?.store?.address
                        } else {
                            cart?.userAddress?.let { it.formatAddress() }
                        }
                    }
                    else -> {
                        if (deliveryType == DeliveryType.pickup ||
                            deliveryType == DeliveryType.shop
                        ) {
                            pickupStoreState?.store?.address
                        } else {
                            deliveryAddressState?.address?.let { it.formatAddress() }
                        }
                    }
                },
                isVisible = when {
                    // In edit-order mode the tab appears only once the carcass is gone and no
                    // edit-order loading is active; otherwise it is hidden whenever
                    // expCartSwitchReceivingMethod is on.
                    shopDelivery -> !isCarcassShown(state) && editOrderActiveLoadings.isEmpty()
                    else -> !expCartSwitchReceivingMethod
                },
                isClickable = !shopDelivery,
                isIconGrayscale = isPreliminarilyBlocked,
                isIconMirrored = deliveryType.isPickupOrShop,
            ),
            isOrderEdit = shopDelivery,
        )
    }
}
