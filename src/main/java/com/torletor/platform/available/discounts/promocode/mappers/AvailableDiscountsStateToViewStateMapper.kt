/*
 * Converts an AvailableDiscountsState into the AvailableDiscountsViewState for the
 * available-discounts screen, combining the state with toggles, the cached cart, the current
 * delivery type, the cached user and brand config. A single invoke call resolves the coupon info
 * first and reuses it for the card text, the apply-button availability, the promo code block and
 * the navigation effects. The mapper keeps no state of its own, so every call reads the cart and
 * delivery type fresh.
 */
package com.torletor.platform.available.discounts.promocode.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.available.discounts.promocode.ActivatePromoButton
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewState
import com.torletor.platform.available.discounts.promocode.PromoCode
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import com.torletor.platform.cart.CartCache
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal
import kotlinx.collections.immutable.toPersistentList

/**
 * Because it implements the function type (AvailableDiscountsState) ->
 * AvailableDiscountsViewState, an instance can be passed wherever a plain mapping lambda of that
 * shape is expected.
 */
class AvailableDiscountsStateToViewStateMapper(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository
) : ((AvailableDiscountsState) -> AvailableDiscountsViewState) {

    /**
     * Runs inside with(models), so unqualified names such as isAuthorized, expNewPromoNetwork and
     * isShowNewOffer are read from the incoming state.
     */
    override operator fun invoke(models: AvailableDiscountsState): AvailableDiscountsViewState {
        with(models) {
            // The new-user experiment decides which override list is read, V4 when enabled and V3
            // otherwise; a null list stays null after toPersistentList.
            val newOfferChangedOverrideData = if (togglesRepository.expNewOfferNewUserV1().isEnabled()) {
                togglesRepository.newPromoV4Override()
            } else {
                togglesRepository.newPromoV3Override()
            }?.toPersistentList()
            // The result is nullable, and every later read goes through ?. so that a missing
            // coupon falls back to defaults.
            val couponDiscountInfo = getCouponDiscountInfo(
                newOfferChangedOverrideData,
                isAuthorized,
                cachedUserRepository.user(),
                addressesService.currentDeliveryType()
            )
            val maxFreeDeliveryOrders = togglesRepository.deliveryCostFirstFreeDeliveryOrders()
            // A missing order statistics object counts as zero purchased delivery orders.
            val personalRestrictionOffset = userOrderStatisticsData?.purchasedDeliveryOrdersCount ?: 0

            val cart = cartCache.getCart()
            // True only when some promo code already in the cart equals the coupon's code; a null
            // cart or promo list gives false.
            val alreadyAppliedPromoCodeInCart = cart?.cartPromocodeList?.any { promoCode ->
                promoCode.code == couponDiscountInfo?.promoCode.orEmpty()
            } ?: false

            // The network promo wins when its experiment is on; otherwise the toggle-based coupon is used
            val newPromoData = (if (expNewPromoNetwork) newPromoNetwork else null)
                ?: newOfferChangedOverrideData?.let { couponDiscountInfo }

            // For example, with 3 free orders allowed and 1 delivery order purchased, the card
            // shows and ordersCount below is 2.
            val isFirstDeliveryOrder = personalRestrictionOffset <= maxFreeDeliveryOrders

            val ordersCount = maxFreeDeliveryOrders - personalRestrictionOffset
            // The plural form is chosen by ordersCount, and drop(1) removes the first character of
            // the formatted string before it is inserted into the subtitle.
            val ordersWord = context.resources.getQuantityString(
                R.plurals.lp_available_discounts_orders_plural,
                ordersCount,
                ordersCount
            ).drop(1)
            // The many-orders template is used only when ordersCount is exactly 0; any other count
            // uses the one-order template.
            val freeDeliverySubtitle =
                if (ordersCount == 0) context.getString(R.string.lp_available_discounts_free_delivery_subtitle_many_orders)
                    .format(ordersWord)
                else context.getString(R.string.lp_available_discounts_free_delivery_subtitle_one_order)
                    .format(ordersWord)

            val showDiscountPromocodeCard = newPromoData != null
            val isActivatePromocodeButtonEnabled = !isActivatePromocodeLoading
            // The button toggles: once a discount promo code is applied, a click starts
            // deactivation instead of activation.
            val activatePromocodeEffect = if (isDiscountPromocodeApplied) {
                AvailableDiscountsEffect.DeactivatePromocode.Start
            } else {
                AvailableDiscountsEffect.ActivatePromocode.Start
            }

            // The default title is used when neither the network experiment nor the state's
            // newPromoOverrideData is present, or when the card title is null or empty.
            val promoCardTitle = newPromoData?.cardTitle.let {
                if ((!expNewPromoNetwork && newPromoOverrideData == null) || it.isNullOrEmpty()) {
                    context.getString(R.string.lp_available_discounts_item_title)
                } else it
            }

            val promoCardSubtitle = newPromoData?.cardText.let {
                // This local count adds delivery and pickup orders and shadows the outer
                // ordersCount inside this block; exactly 1 order selects the second-order text,
                // and any other total, including 0, selects the two-orders text.
                val ordersCount = (userOrderStatisticsData?.purchasedDeliveryOrdersCount ?: 0) +
                    (userOrderStatisticsData?.purchasedPickupOrdersCount ?: 0)
                if ((!expNewPromoNetwork && newPromoOverrideData == null) || it.isNullOrEmpty()) {
                    if (ordersCount == 1) {
                        context.getString(R.string.lp_available_discounts_second_order)
                    } else {
                        context.getString(R.string.lp_available_discounts_two_orders)
                    }
                } else it
            }

            val actionDiscountButton = if (isDiscountPromocodeApplied) {
                context.getString(R.string.lp_available_discounts_cancel)
            } else {
                context.getString(R.string.lp_available_discounts_apply)
            }

            // In shop mode the apply button is hidden regardless of cart sum or offer type.
            val isPromocodeApplyAvailable = if (addressesService.currentDeliveryType().isShop) {
                false
            } else {
                // Only digits are kept, so spaces and currency signs do not stop parsing. A null
                // minbasket, or one with no digits, means no minimum.
                val minOrderCost = couponDiscountInfo?.minbasket?.let { minbasket ->
                    minbasket.filter { char -> char.isDigit() }.toBigDecimalOrNull()
                } ?: BigDecimal.ZERO
                // With no cart or no cart cost the sum is zero, so only a zero minimum lets the
                // button show.
                val userOrderSum = cartCache.getCart()?.cartCost?.let { BigDecimal(it) } ?: BigDecimal.ZERO

                val currentDeliveryType = addressesService.currentDeliveryType()
                val offerType = couponDiscountInfo?.offerType ?: OfferType.ALL
                // A coupon with no offer type is treated as ALL. For example, a DELIVERY offer
                // with a pickup delivery type gives false, and a delivery type that is neither
                // delivery nor pickup/shop always matches.
                val offerTypeMatches = offerType == OfferType.ALL || when {
                    currentDeliveryType.isDelivery() -> offerType == OfferType.DELIVERY
                    currentDeliveryType.isPickupOrShop() -> offerType == OfferType.PICKUP
                    else -> true
                }
                // For example, a minbasket of "1 500" parses to 1500, so a cart sum of 1200 hides
                // the button and a sum of 1500 shows it.
                userOrderSum >= minOrderCost && offerTypeMatches
            }

            // Both branches use the same code name and differ in icon, navigation title, button
            // text and color, and whether the button can be pressed.
            val cartInfo = if (alreadyAppliedPromoCodeInCart) {
                PromoCode(
                    promoCodeName = couponDiscountInfo?.promoCode.orEmpty(),
                    promoCodeImage = R.drawable.lp_available_discounts_coupon_disabled,
                    isPromoApplied = true,
                    navigationButtonTitle = context.getString(R.string.lp_available_discounts_navigate_btn_in_basket_title),
                    activatePromoButton = ActivatePromoButton(
                        text = context.getString(R.string.lp_available_discounts_applied),
                        color = { LocalAppColors.current.textSecondary },
                        icon = R.drawable.lp_available_discounts_coupon_success,
                        enabled = false
                    )
                )
            } else {
                // Here the button's enabled flag comes from the state's isActivatePromoButton, not
                // from the loading flag used for the discount card button.
                PromoCode(
                    promoCodeName = couponDiscountInfo?.promoCode.orEmpty(),
                    promoCodeImage = R.drawable.lp_available_discounts_coupon_enabled,
                    isPromoApplied = false,
                    navigationButtonTitle = context.getString(R.string.lp_available_discounts_navigate_btn_in_catalog_title),
                    activatePromoButton = ActivatePromoButton(
                        text = context.getString(R.string.lp_available_discounts_apply),
                        color = { LocalAppColors.current.accentPink },
                        icon = R.drawable.lp_available_discounts_stars,
                        enabled = isActivatePromoButton
                    )
                )
            }

            // The analytics effect is always added before the navigation effect, so the effects
            // are handled in that order. The source is CART when the code is already in the cart
            // and CATALOG otherwise.
            val promoCodeEffects = mutableListOf<AvailableDiscountsEffect>()
            if (alreadyAppliedPromoCodeInCart) {
                promoCodeEffects.add(
                    AvailableDiscountsEffect.AnalyticsEffect.ButtonCrossingPressed(
                        source = ShowAvailableDiscountsSource.CART
                    )
                )
                // Checkout navigation carries the coupon's code so the next screen knows which
                // promo is already in the cart.
                promoCodeEffects.add(
                    AvailableDiscountsEffect.NavigationEffect.ToCheckout(
                        promoCodeName = couponDiscountInfo?.promoCode.orEmpty()
                    )
                )
            } else {
                promoCodeEffects.add(
                    AvailableDiscountsEffect.AnalyticsEffect.ButtonCrossingPressed(
                        source = ShowAvailableDiscountsSource.CATALOG
                    )
                )
                promoCodeEffects.add(AvailableDiscountsEffect.NavigationEffect.ToCatalog)
            }

            // The brand config picks between two icon sets, and the same flag governs both the
            // free-delivery and the discount images.
            val useAlternateDiscountIcons = brandConfigProvider.home().useAlternateDiscountIcons

            val firstOrdersIconResId = if (useAlternateDiscountIcons) R.drawable.lp_core_uikit_ic_monetka_delivery_man_120
            else R.drawable.lp_core_uikit_ic_delivery_man_120

            val firstOrderPromocodeIconResId = if (useAlternateDiscountIcons) R.drawable.lp_core_uikit_ic_monetka_percent_120
            else R.drawable.lp_core_uikit_ic_percent_120

            // isFreeDeliveryCouponVisible and isDiscountCouponVisible are independent, so both
            // cards can show at once. isShowNewOffer is passed through from the state unchanged.
            return AvailableDiscountsViewState(
                isActivatePromocodeLoading = isActivatePromocodeLoading,
                isFreeDeliveryCouponVisible = isFirstDeliveryOrder,
                freeDeliveryCouponSubtitle = freeDeliverySubtitle,
                isDiscountCouponVisible = showDiscountPromocodeCard,
                isDiscountCouponBtnEnabled = isActivatePromocodeButtonEnabled,
                buttonClickEffect = activatePromocodeEffect,
                discountCouponBtnText = actionDiscountButton,
                discountCouponTitle = promoCardTitle,
                discountCouponSubtitle = promoCardSubtitle,
                isShowButtonCoupon = isPromocodeApplyAvailable,
                promoCode = cartInfo,
                navigationBtnClickEffect = promoCodeEffects.toPersistentList(),
                imageResFreeDelivery = firstOrdersIconResId,
                imageResDiscount = firstOrderPromocodeIconResId,
                isShowNewOffer = isShowNewOffer
            )
        }
    }
}
