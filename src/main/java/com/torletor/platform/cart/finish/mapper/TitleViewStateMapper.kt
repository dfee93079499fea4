/*
 * Turns a CartFinishState into the cart screen's TitleViewState, which holds a title, an optional
 * subtitle, a nav-bar title, a summary line and action buttons. invoke branches on the cart mode.
 * Cart mode goes to getCartTitleViewState, which then splits again on expCartScrollMode, and
 * edit-order mode gets a fixed title with one cancel button. All texts come from the Context's
 * string and plural resources, and prices are formatted by a PricesStateMapper built from that
 * Context. The non-scroll layout also reads the title experiment from TogglesRepository on every
 * call.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.orDefault
import com.torletor.platform.cart.entity.totalCostForDisplay
import com.torletor.platform.cart.finish.TitleViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CartState
import com.torletor.platform.cart.finish.mvi.PickupStoreState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.NavBarTitleCnc

/**
 * Implements the function type, so an instance can be called directly or passed wherever a
 * state-to-title mapping is expected.
 */
class TitleViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository
) : (CartFinishState) -> TitleViewState {

    /**
     * Built once per mapper from the same Context and reused for every price string.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    override fun invoke(state: CartFinishState): TitleViewState = with(state) {
        // orDefault resolves the mode before this exhaustive when, which has no else branch, so
        // every new CartMode subtype needs a branch here.
        when (cartMode.orDefault()) {
            is CartMode.Cart -> getCartTitleViewState(
                expCartScrollMode = expCartScrollMode,
                expB2cSendCart = expB2cSendCart,
                cartState = cartState,
                deliveryType = deliveryType,
                isDeliveryMissionAvailable = isDeliveryMissionAvailable,
                isOfflineShopChannelEnabled = isOfflineShopChannelEnabled,
                pickupStoreState = pickupStoreState
            )

            is CartMode.EditOrder -> getEditOrderTitleViewState()
        }
    }

    private fun getCartTitleViewState(
        expCartScrollMode: Boolean,
        expB2cSendCart: Boolean,
        cartState: CartState,
        deliveryType: DeliveryType,
        isDeliveryMissionAvailable: Boolean,
        isOfflineShopChannelEnabled: Boolean,
        pickupStoreState: PickupStoreState?
    ): TitleViewState {
        val goodsWithAnimation = cartState.goodsWithAnimation
        val cart = cartState.cart
        val isEmpty = cartState.isEmpty

        // Scroll mode fills the first slot (selector title) and the third slot (nav-bar title),
        // and may fill the fourth slot with a summary. The other layout fills the first two slots
        // with a title and a subtitle.
        if (expCartScrollMode) {
            val modeSelectorTitle = context.getString(R.string.lp_cart_cart)

            // Buttons appear only for a non-empty cart. SendCart, when enabled, is added before
            // ClearCart, so ClearCart is always last.
            val actionButtons = buildList {
                if (!isEmpty) {
                    if (expB2cSendCart) {
                        add(TitleViewState.ActionButton.SendCart())
                    }
                    add(TitleViewState.ActionButton.ClearCart)
                }
            }

            // An empty cart stops here with only the selector title and an empty button list.
            if (isEmpty) {
                return TitleViewState(modeSelectorTitle, null, null, null, actionButtons)
            }

            // The user's store converted to a pickup store to check whether pickup is enabled there
            val formattedPickupStoreState = pickupStoreState?.store?.let { store ->
                PickupStore(
                    store.id.toIntOrNull() ?: 0,
                    store.alias,
                    store.name,
                    store.type,
                    store.localTimeZone,
                    store.localTimeZoneOffset,
                    store.opensAt ?: "",
                    store.closesAt ?: "",
                    null,
                    store.address,
                    store.addressFull,
                    store.long.toFloat(),
                    store.lat.toFloat(),
                    false,
                    store.storeOpen,
                    store.storeClose,
                    store.pickupEnable,
                    store.offlineEnable,
                    false
                )
            }

            // The first matching case wins, so order matters. For shop, the offline channel or a
            // store with pickup disabled gives the in-store text before the plain pickup tab is
            // reached. A null store makes every pickupEnable check false, so a pickup type with no
            // store falls through to the final pickup tab.
            val navBarTitle = when {
                deliveryType.isShop() && isOfflineShopChannelEnabled -> context.getString(R.string.lp_cart_mission_in_store)
                deliveryType.isShop() && formattedPickupStoreState?.pickupEnable?.not() == true -> context.getString(R.string.lp_cart_mission_in_store)
                deliveryType.isShop() -> context.getString(R.string.lp_cart_finish_tab_pickup)
                deliveryType.isDelivery() && isDeliveryMissionAvailable.not() ->
                    context.getString(R.string.lp_cart_navbar_delivery_unavailable)
                deliveryType.isPickup() && formattedPickupStoreState?.pickupEnable?.not() == true ->
                    context.getString(R.string.lp_cart_navbar_pickup_unavailable)
                deliveryType.isDelivery() -> context.getString(R.string.lp_cart_finish_tab_delivery)
                else -> context.getString(R.string.lp_cart_finish_tab_pickup)
            }

            // Repeats the first two shop conditions of navBarTitle. When this is true, the summary
            // is dropped from the result.
            val isInStoreOrderAvailable = deliveryType.isShop() && (isOfflineShopChannelEnabled || formattedPickupStoreState?.pickupEnable?.not() == true)
            val cartSummary = if (isEmpty.not() && cart != null) {
                // Counts only items that are not out of stock. For example, with 3 items of which
                // 1 is out of stock, the plural is built for 2.
                val goodsCount = goodsWithAnimation.count { isOutOfStock(it.goods).not() }
                val goodsPlural = context.resources.getQuantityString(
                    R.plurals.lp_cart_goods_plural, goodsCount, goodsCount
                )
                // Takes the first non-null of: the total without points, the discounted goods
                // price, then totalCost.
                val cartPrice = cart.totalCostWithoutPoints ?: cart.goodsPriceWithDiscount ?: cart.totalCost
                context.getString(
                    R.string.lp_cart_navbar_goods_summary, goodsPlural, pricesStateMapper.formatCost(cartPrice, null)
                )
            } else {
                null
            }
            // Positional arguments are the selector title, no subtitle, the nav-bar title, the
            // summary (hidden for in-store orders) and the buttons.
            return TitleViewState(
                modeSelectorTitle,
                null,
                navBarTitle,
                cartSummary.takeIf { isInStoreOrderAvailable.not() },
                actionButtons
            )
        } else {
            // The title experiment value is read fresh on each mapping, so a toggle change shows
            // on the next state.
            val titleMode = togglesRepository.expCartTitleMode()

            val navBarTitle = context.getString(
                when {
                    isEmpty -> {
                        R.string.lp_cart_cart
                    }
                    // Any experiment value other than EXP_A or EXP_B keeps the generic cart title.
                    titleMode != NavBarTitleCnc.EXP_A && titleMode != NavBarTitleCnc.EXP_B -> {
                        R.string.lp_cart_cart
                    }
                    else -> {
                        // For shop, the offline channel, a store without pickup, or no store at
                        // all gives the without-pickup title. Only a store whose pickupEnable is
                        // true gets the all-offline-purchases title. Any other DeliveryType also
                        // uses the without-pickup title.
                        when (deliveryType) {
                            DeliveryType.delivery -> R.string.lp_cart_finish_tab_delivery
                            DeliveryType.pickup -> R.string.lp_cart_finish_tab_pickup
                            DeliveryType.shop -> {
                                if (isOfflineShopChannelEnabled) {
                                    R.string.lp_cart_address_without_pickup_title
                                } else {
                                    val pickupStore = pickupStoreState?.store
                                    if (pickupStore?.pickupEnable == true) {
                                        R.string.lp_cart_finish_tab_all_offline_purchases_shop
                                    } else {
                                        R.string.lp_cart_address_without_pickup_title
                                    }
                                }
                            }
                            else -> R.string.lp_cart_address_without_pickup_title
                        }
                    }
                }
            )

            // EXP_A shows no subtitle. EXP_B shows the count and the price joined by " - ", for
            // example the plural for 2 in-stock items, a dash, then the formatted total. Any other
            // value shows the price alone.
            val navBarSubtitle = if (isEmpty.not() && titleMode != NavBarTitleCnc.EXP_A) {
                if (titleMode == NavBarTitleCnc.EXP_B) {
                    if (cart != null) {
                        val goodsCount = goodsWithAnimation.count { isOutOfStock(it.goods).not() }
                        val goodsPlural = context.resources.getQuantityString(
                            R.plurals.lp_cart_goods_plural, goodsCount, goodsCount
                        )
                        "$goodsPlural - ${pricesStateMapper.formatCost(cart.totalCostForDisplay(false), null)}"
                    } else {
                        null
                    }
                } else {
                    // Uses totalCostForDisplay(false) rather than the scroll-mode fallback chain,
                    // so the two layouts can show different prices. A null cart gives no subtitle.
                    cart?.totalCostForDisplay(false)?.let { price -> pricesStateMapper.formatCost(price, null) }
                }
            } else {
                null
            }

            // Same button rule as in scroll mode: nothing for an empty cart, and ClearCart last.
            val actionButtons = buildList {
                if (!isEmpty) {
                    if (expB2cSendCart) {
                        add(TitleViewState.ActionButton.SendCart())
                    }
                    add(TitleViewState.ActionButton.ClearCart)
                }
            }

            return TitleViewState(
                navBarTitle,
                navBarSubtitle,
                null,
                null,
                actionButtons
            )
        }
    }

    /**
     * Ignores the state entirely: a fixed editing title, no subtitle or summary, and only a cancel
     * button.
     */
    private fun getEditOrderTitleViewState(): TitleViewState {
        val modeSelectorTitle = context.getString(R.string.lp_cart_order_editing)

        val actionButtons = listOf(
            TitleViewState.ActionButton.CancelOrderEditing(
                buttonText = context.getString(R.string.lp_core_cart_android_cancel)!!
            )
        )

        return TitleViewState(
            modeSelectorTitle,
            null,
            null,
            null,
            actionButtons
        )
    }

}
