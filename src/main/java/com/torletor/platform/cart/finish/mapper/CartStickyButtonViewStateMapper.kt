/*
 * Builds the state of the sticky bottom button on the cart finish screen from CartFinishState.
 * invoke chooses by cart mode: an empty cart in Cart mode gets the catalog button, an empty or
 * carcass-showing edit order gets a loading placeholder, and every other case goes to loadedState.
 * loadedState gives banners priority, then lays out the button by the V3 experiment or, failing
 * that, by the declaration position of the V2 experiment value. isCheckoutEnabled and
 * isCheckoutBlocked are shared by these layouts to decide whether the button is active and which
 * label it shows. Both consult selectedMissionUnavailableMapper.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.android.deliverypriceinfo.notAllowedCostToAdd
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.entity.totalCostForDisplay
import com.torletor.platform.cart.finish.CartStickyButtonViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.contentIsLoading
import com.torletor.platform.cart.finish.mvi.isShopOfflineBannerVisible
import com.torletor.platform.cart.finish.mvi.isShopWithoutPickup
import com.torletor.platform.cart.orDefault
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.toggle.values.ExpUnpinTabbarV2Values
import com.torletor.platform.toggle.values.ExpUnpinTabbarV3Values
import java.math.BigDecimal

/**
 * Преобразует [CartFinishState] в [CartStickyButtonViewState], который отображается в нижней кнопке
 * @see CartFinishState
 * @see CartStickyButtonViewState
 */
class CartStickyButtonViewStateMapper(
    private val context: Context,
    private val logger: LentaLogger,
    private val expUnpinTabbarV2: ExpUnpinTabbarV2Values,
    private val expUnpinTabbarV3: ExpUnpinTabbarV3Values,
    private val selectedMissionUnavailableMapper: SelectedMissionUnavailableMapper
) : (CartFinishState) -> CartStickyButtonViewState {
    /**
     * Created once per mapper from the same context and used only for formatCost, which turns the
     * cart amounts into the price strings shown on the button.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    override fun invoke(state: CartFinishState): CartStickyButtonViewState {
        val cartState = state.cartState
        // isEmpty chooses between the empty and loaded layouts; loadedState is reached only when
        // it is false and, in edit order mode, only when the carcass is hidden as well.
        val isCartEmpty = cartState.isEmpty

        return when (state.cartMode.orDefault()) {
            is CartMode.Cart -> if (isCartEmpty) {
                // Empty cart in Cart mode: the button leads to the catalog and shows loading while
                // either the cart or the delivery data is still loading.
                CartStickyButtonViewState(
                    body = CartStickyButtonViewState.Body.EmptyCart(
                        bodyCenter = CartStickyButtonViewState.Body.EmptyCart.BodyCenter(
                            buttonText = context.getString(R.string.lp_cart_navigate_to_catalog),
                            buttonLoading = cartState.isLoading || state.deliveryState.isLoading
                        )
                    )
                )
            } else {
                loadedState(state)
            }
            is CartMode.EditOrder -> if (isCartEmpty || isCarcassShown(state)) {
                // Placeholder for an edit order whose cart is empty or whose carcass is shown:
                // every variant has buttonLoading set and an empty price, and only the layout
                // differs by experiment, with V3 checked before V2.
                val body: CartStickyButtonViewState.Body = if (isV3Test()) {
                    CartStickyButtonViewState.Body.CartUnpinned.UnpinnedAddMoreToCheckout(
                        buttonText = context.getString(R.string.lp_cart_new_finish),
                        priceText = "",
                        buttonActive = true,
                        buttonTextMaxLines = 2,
                        buttonLoading = true,
                    )
                } else
                    when (expUnpinTabbarV2) {
                        ExpUnpinTabbarV2Values.TEST_A -> {
                            CartStickyButtonViewState.Body.CartUnpinned.UnpinnedCheckoutTitle(
                                buttonText = context.getString(R.string.lp_cart_new_finish),
                                priceText = "",
                                buttonActive = true,
                                buttonTextMaxLines = 1,
                                buttonLoading = true
                            )
                        }
                        ExpUnpinTabbarV2Values.TEST_B -> {
                            CartStickyButtonViewState.Body.CartUnpinned.UnpinnedAddMoreToCheckout(
                                buttonText = context.getString(R.string.lp_cart_new_finish),
                                priceText = "",
                                buttonActive = true,
                                buttonTextMaxLines = 1,
                                buttonLoading = true,
                            )
                        }
                        else -> {
                            // Any other V2 value falls back to the pinned layout, with a loading
                            // start block and an empty button label.
                            CartStickyButtonViewState.Body.CartPinned.Default(
                                bodyStart = CartStickyButtonViewState.Body.CartPinned.BodyStart.Loading,
                                bodyEnd = CartStickyButtonViewState.Body.CartPinned.BodyEnd(
                                    buttonText = "",
                                    buttonActive = true,
                                    buttonLoading = true,
                                )
                            )
                        }
                    }
                // isV3UnpinnedStyle comes from the same V3 check as in loadedState, so the wrapper
                // style matches the chosen body.
                CartStickyButtonViewState(
                    body = body,
                    isV3UnpinnedStyle = isV3Test()
                )
            } else {
                loadedState(state)
            }
        }
    }

    /**
     * The V3 test takes precedence over every V2 value, both in the placeholder and in the loaded
     * layouts.
     */
    private fun isV3Test() = expUnpinTabbarV3 == ExpUnpinTabbarV3Values.TEST

    /**
     * Requires a non-null cart, chooses exactly one body and wraps it. Several paths throw
     * IllegalStateException through error(): a null cart, and a null cart id in the V3 layout and
     * in V2 positions 0 to 3.
     */
    private fun loadedState(state: CartFinishState): CartStickyButtonViewState {
        val cartState = state.cartState
        val isTmsCode3AfterUserTapError = state.isTmsCode3AfterUserTapError
        val cart = cartState.cart
        val cartMode = state.cartMode
        // Drives the edit order labels and price texts, and is passed to totalCostForDisplay on
        // every layout path.
        val isEditOrderMode: Boolean = (cartMode is CartMode.EditOrder)

        val body: CartStickyButtonViewState.Body
        if (cart != null) {
            val cartNotices = cart.cartNotices
            val minCartPrice = cart.minCartPrice
            when {
                // Banners win over the checkout button: the offline shop banner comes first, then,
                // in Cart mode only, the unavailable mission banner.
                state.isShopOfflineBannerVisible() -> {
                    body = CartStickyButtonViewState.Body.ShopOnlineOrderBanner(
                        text = context.getString(R.string.lp_cart_shop_online_order_banner),
                        shortText = context.getString(R.string.lp_cart_shop_online_order_banner_short)
                    )
                }
                cartMode is CartMode.Cart && selectedMissionUnavailableMapper.invoke(state) -> {
                    // The status text depends on whether the selected delivery type is delivery or
                    // pickup; the action text offers changing the address.
                    body = CartStickyButtonViewState.Body.MissionUnavailableBanner(
                        statusText = context.getString(if (state.deliveryType.isDelivery()) R.string.lp_cart_navbar_delivery_unavailable else R.string.lp_cart_navbar_pickup_unavailable),
                        actionText = context.getString(R.string.lp_cart_change_address)
                    )
                }
                else -> {
                    when {
                        isV3Test() -> {
                            // Throws IllegalStateException when the cart has no id; the value
                            // itself is not used.
                            cart.id ?: error(" Order Id is Null ")
                            val totalCost = cart.totalCostForDisplay(isEditOrderMode)
                            val isContentLoading = state.contentIsLoading()
                            val costToAdd = notAllowedCostToAdd(cartNotices)
                            // The minimum counts as met when the total reaches minCartPrice or
                            // nothing is left to add. compareTo is used because BigDecimal equals
                            // also compares scale, so 0.00 would not equal ZERO. Example: total
                            // 800, minimum 1000 and 200 left to add gives false.
                            val isMinOrderPricemet =
                                totalCost >= minCartPrice || costToAdd.compareTo(BigDecimal.ZERO) == 0
                            val isCheckoutAllowed = isCheckoutEnabled(state, cart)
                            val isNoCheckout = isCheckoutBlocked(state)
                            // When isTmsCode3AfterUserTapError is set and checkout is not allowed,
                            // the price text is blanked so the button keeps a single line.
                            val isSmallButtonText =
                                isTmsCode3AfterUserTapError && !isCheckoutAllowed
                            val noDeliveryText = pricesStateMapper.formatCost(costToAdd)
                            // The resource is formatted with the missing amount and split at the
                            // first newline: the first part becomes the large label and the
                            // remainder the small text. Without a newline the remainder is empty.
                            val textMain = context.getString(
                                R.string.lp_cart_add_more_to_checkout_two_lines,
                                noDeliveryText
                            ).split('\n', limit = 2)
                            val notAllowedCost = textMain.firstOrNull().orEmpty()
                            val isTwoLinesTextSmall = textMain.getOrNull(1).orEmpty()
                            val totalCostTextSmall = pricesStateMapper.formatCost(totalCost)
                            // Price text priority: blank in the error case; the total for an edit
                            // order, a met minimum or a blocked checkout; otherwise the second
                            // line of the missing amount text. Example: total 800 of 1000, not
                            // blocked, gives that second line under the first line as the label.
                            val textSmall = when {
                                isSmallButtonText -> ""
                                isEditOrderMode || isMinOrderPricemet || isNoCheckout ->
                                    totalCostTextSmall
                                else -> isTwoLinesTextSmall
                            }
                            // The button stays active while content loads, so it turns inactive
                            // only once loading ends with checkout not allowed.
                            val isTextSmallEnabled =
                                isContentLoading || isCheckoutAllowed
                            // Label priority: edit order, then blocked checkout, then met minimum,
                            // then the first line of the missing amount text.
                            val textLarge = when {
                                isEditOrderMode -> context.getString(R.string.lp_cart_new_finish)
                                isNoCheckout -> context.getString(R.string.lp_cart_no_pickup)
                                isMinOrderPricemet -> context.getString(R.string.lp_cart_navigate_to_checkout)
                                else -> notAllowedCost
                            }
                            // Two lines when there is price text, one when it is empty.
                            val twoLinesTextsSmall = if (textSmall.isNotEmpty()) 2 else 1
                            body = CartStickyButtonViewState.Body.CartUnpinned.UnpinnedAddMoreToCheckout(
                                buttonText = textLarge,
                                priceText = textSmall,
                                buttonActive = isTextSmallEnabled,
                                buttonTextMaxLines = twoLinesTextsSmall,
                                buttonLoading = isContentLoading,
                            )
                        }
                        else -> {
                            // branches follow the declaration order of ExpUnpinTabbarV2Values
                            when (expUnpinTabbarV2.ordinal) {
                                // Positions 0 and 1 share the pinned layout: the formatted total
                                // on the start side and the checkout button on the end side, with
                                // no minimum order check on this path.
                                0, 1 -> {
                                    val totalCostTextSmall = pricesStateMapper.formatCost(
                                        cart.totalCostForDisplay(isEditOrderMode)
                                    )
                                    val headerViewState = CartStickyButtonViewState.Body.CartPinned.BodyStart.Price(
                                        totalCostTextSmall
                                    )
                                    cart.id ?: error(" Order Id is Null ")
                                    val isContentLoading = state.contentIsLoading()
                                    // Active when checkout is enabled, or while content is still
                                    // loading.
                                    val isTextEnabled = isCheckoutEnabled(state, cart) || isContentLoading
                                    val bodyViewState = CartStickyButtonViewState.Body.CartPinned.BodyEnd(
                                        buttonText = when (cartMode.orDefault()) {
                                            is CartMode.Cart -> {
                                                // In Cart mode a blocked checkout swaps the label to
                                                // the no pickup text; an edit order always shows the
                                                // edit finish text.
                                                val isNoPickUp = isCheckoutBlocked(state)
                                                context.getString(
                                                    if (isNoPickUp) R.string.lp_cart_no_pickup else R.string.lp_cart_navigate_to_checkout
                                                )
                                            }
                                            is CartMode.EditOrder -> {
                                                context.getString(
                                                    R.string.lp_cart_new_finish_edit
                                                )
                                            }
                                        },
                                        buttonActive = isTextEnabled,
                                        buttonLoading = isContentLoading
                                    )
                                    body = CartStickyButtonViewState.Body.CartPinned.Default(
                                        bodyStart = headerViewState,
                                        bodyEnd = bodyViewState
                                    )
                                }
                                // Position 2 is an unpinned single-line title without price text.
                                // An edit order here uses the new finish label, not the edit
                                // finish label of the pinned layouts.
                                2 -> {
                                    cart.id ?: error(" Order Id is Null ")
                                    val isContentLoading = state.contentIsLoading()
                                    val isTwoLinesTextEnabled =
                                        isCheckoutEnabled(state, cart) || isContentLoading
                                    val twoLinesTextsLarge = when (cartMode.orDefault()) {
                                        is CartMode.Cart -> {
                                            val isNoPickUp = isCheckoutBlocked(state)
                                            context.getString(
                                                if (isNoPickUp) R.string.lp_cart_no_pickup else R.string.lp_cart_navigate_to_checkout
                                            )
                                        }
                                        is CartMode.EditOrder -> context.getString(R.string.lp_cart_new_finish)
                                    }

                                    body = CartStickyButtonViewState.Body.CartUnpinned.UnpinnedCheckoutTitle(
                                        buttonText = twoLinesTextsLarge,
                                        priceText = "",
                                        buttonActive = isTwoLinesTextEnabled,
                                        buttonTextMaxLines = 1,
                                        buttonLoading = isContentLoading,
                                    )
                                }
                                // Position 3 follows the V3 layout. It also blanks the price when
                                // the minimum is met but the delivery interval search failed, and
                                // it does the same in edit order mode.
                                3 -> {
                                    cart.id ?: error(" Order Id is Null ")
                                    val totalCost = cart.totalCostForDisplay(isEditOrderMode)
                                    val isContentLoading = state.contentIsLoading()
                                    val costToAdd = notAllowedCostToAdd(cartNotices)
                                    val isMinOrderPricemet =
                                        totalCost >= minCartPrice || costToAdd.compareTo(BigDecimal.ZERO) == 0
                                    val isCheckoutAllowed = isCheckoutEnabled(state, cart)
                                    val isNoCheckout = isCheckoutBlocked(state)
                                    val isSmallButtonText =
                                        isTmsCode3AfterUserTapError && !isCheckoutAllowed
                                    val noDeliveryText = pricesStateMapper.formatCost(costToAdd)
                                    val textMain = context.getString(
                                        R.string.lp_cart_add_more_to_checkout_two_lines,
                                        noDeliveryText
                                    ).split('\n', limit = 2)
                                    val notAllowedCost = textMain.firstOrNull().orEmpty()
                                    val isTwoLinesTextSmall = textMain.getOrNull(1).orEmpty()
                                    // True when the minimum is met but the delivery interval
                                    // search failed, unless the isTmsCode3AfterUserTapError case
                                    // already applies.
                                    val isNoDeliveryIntervalFound =
                                        isMinOrderPricemet && state.isDeliveryIntervalSearchError && !isTmsCode3AfterUserTapError
                                    val totalCostTextSmall = pricesStateMapper.formatCost(totalCost)
                                    // Price text shows only outside the error, no interval and
                                    // edit order cases. It is the total when the minimum is met
                                    // and checkout is not blocked, blank when checkout is blocked,
                                    // and otherwise the second line. Example: minimum met and
                                    // blocked gives an empty string and therefore one line.
                                    val textSmall = when {
                                        (!isSmallButtonText && !isNoDeliveryIntervalFound && !isEditOrderMode) -> {
                                            if (isMinOrderPricemet || isNoCheckout) {
                                                if (isMinOrderPricemet && !isNoCheckout)
                                                    totalCostTextSmall
                                                else
                                                    ""
                                            } else
                                                isTwoLinesTextSmall
                                        }
                                        else -> ""
                                    }
                                    val isTextSmallEnabled =
                                        isContentLoading || isCheckoutAllowed
                                    // Label priority in Cart mode: blocked, then met minimum, then
                                    // the first line of the missing amount text; an edit order
                                    // always uses the new finish label.
                                    val textLarge = when (cartMode.orDefault()) {
                                        is CartMode.Cart -> {
                                            when {
                                                isNoCheckout -> context.getString(R.string.lp_cart_no_pickup)
                                                isMinOrderPricemet -> context.getString(
                                                    R.string.lp_cart_navigate_to_checkout
                                                )
                                                else -> notAllowedCost
                                            }
                                        }
                                        is CartMode.EditOrder -> context.getString(R.string.lp_cart_new_finish)
                                    }
                                    val twoLinesTextsSmall = if (textSmall.isNotEmpty()) 2 else 1
                                    body = CartStickyButtonViewState.Body.CartUnpinned.UnpinnedAddMoreToCheckout(
                                        buttonText = textLarge,
                                        priceText = textSmall,
                                        buttonActive = isTextSmallEnabled,
                                        buttonTextMaxLines = twoLinesTextsSmall,
                                        buttonLoading = isContentLoading,
                                    )
                                }
                                // Position 4 is the pinned layout plus a minimum order text; no
                                // cart id check is made on this path.
                                4 -> {
                                    val totalCost = cart.totalCostForDisplay(isEditOrderMode)

                                    val isContentLoading = state.contentIsLoading() // loading

                                    val isMinOrderPricemet =
                                        totalCost >= minCartPrice || notAllowedCostToAdd(
                                            cartNotices
                                        ).compareTo(BigDecimal.ZERO) == 0
                                    val isCheckoutAllowed = isCheckoutEnabled(state, cart) // enable

                                    val isNoCheckout = isCheckoutBlocked(state)
                                    // title stays null in edit order mode, when the minimum is met
                                    // or when checkout is blocked. Otherwise it names the minimum
                                    // price truncated by toInt, so 999.99 shows as 999.
                                    var title: String? = if (isEditOrderMode) {
                                        null
                                    } else {
                                        if (isMinOrderPricemet || isNoCheckout) {
                                            null
                                        } else {
                                            context.getString(
                                                R.string.lp_cart_no_delivery_title,
                                                minCartPrice.toInt().toString()
                                            )
                                        }
                                    }

                                    val isTextEnabled = isCheckoutAllowed || isContentLoading
                                    val totalCostTextSmall = pricesStateMapper.formatCost(
                                        cart.totalCostForDisplay(isEditOrderMode)
                                    )
                                    val headerViewState = CartStickyButtonViewState.Body.CartPinned.BodyStart.Price(
                                        totalCostTextSmall
                                    )
                                    val bodyViewState = CartStickyButtonViewState.Body.CartPinned.BodyEnd(
                                        buttonText = when (cartMode.orDefault()) {
                                            is CartMode.Cart -> {
                                                val isNoPickUp = isCheckoutBlocked(state)
                                                context.getString(
                                                    if (isNoPickUp) R.string.lp_cart_no_pickup else R.string.lp_cart_navigate_to_checkout
                                                )
                                            }
                                            is CartMode.EditOrder -> {
                                                context.getString(
                                                    R.string.lp_cart_new_finish_edit
                                                )
                                            }
                                        },
                                        buttonActive = isTextEnabled,
                                        buttonLoading = isContentLoading
                                    )
                                    // A null minOrderText means the pinned button is shown without
                                    // a minimum order text.
                                    body = CartStickyButtonViewState.Body.CartPinned.WithMinOrderText(
                                        bodyStart = headerViewState,
                                        bodyEnd = bodyViewState,
                                        minOrderText = title
                                    )
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
        } else {
            // we should never came here
            logger.logError(Throwable("Cart could not be null if it is not empty"))
            // Reached only when the cart state is not empty yet holds no cart object. The error is
            // logged first, then error() throws IllegalStateException, so invoke never returns in
            // that case.
            error("Cart could not be null if it is not empty")
        }

        return CartStickyButtonViewState(
            body = body,
            isV3UnpinnedStyle = isV3Test()
        )
    }

    /**
     * Edit order mode is always enabled, and it is checked first so none of the later rules apply
     * to it. Otherwise checkout is disabled by an ordering-not-available notice, an order weight
     * above the limit, a blocked checkout or a failed delivery interval search. Example: weight 25
     * with limit 20 returns false; if either weight is null, that rule is skipped.
     */
    private fun isCheckoutEnabled(
        state: CartFinishState,
        cart: Cart
    ): Boolean {
        val cartMode = state.cartMode
        val orderWeight = state.limitsState.limits?.orderWeight
        val maxOrderWeight = state.limitsState.limits?.maxOrderWeight
        return when {
            cartMode is CartMode.EditOrder -> true
            cart.cartNotices.isOrderingNotAvailable() -> false
            orderWeight != null && maxOrderWeight != null && orderWeight > maxOrderWeight -> false
            isCheckoutBlocked(state) -> false
            state.isDeliveryIntervalSearchError -> false
            else -> true
        }
    }

    /**
     * With either the receiving method switch experiment or the offline shop channel on, only an
     * unavailable mission blocks checkout. With both off, a shop without pickup blocks it as well.
     * loadedState uses the result for the no pickup label.
     */
    fun isCheckoutBlocked(state: CartFinishState): Boolean {
        val isCartSwitchReceivingMethodEnabled: Boolean = state.expCartSwitchReceivingMethod
        val isOfflineShopChannelEnabled: Boolean = state.isOfflineShopChannelEnabled

        return if (isCartSwitchReceivingMethodEnabled || isOfflineShopChannelEnabled) {
            selectedMissionUnavailableMapper.invoke(state)
        } else {
            state.isShopWithoutPickup() || selectedMissionUnavailableMapper.invoke(state)
        }
    }
}
