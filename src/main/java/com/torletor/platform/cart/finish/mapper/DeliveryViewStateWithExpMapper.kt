/*
 * Turns the cart finish state into a deferred composable lambda that yields the delivery-price
 * banner, or null when it must stay hidden. invoke handles the early outcomes (loading, hidden,
 * no-ladder delivery, missing cart) before composition. Otherwise the returned lambda ranks the
 * cart into a DeliveryDemand and derives from it the background color, title, styled subtitle,
 * progress color and progress fraction. The colors come from LocalAppColors.current, which can
 * only be read during composition, so all of that work sits inside the lambda. The two top-level
 * helpers decide whether a delivery has no price ladder and divide without failing on a zero
 * divisor.
 */
package com.torletor.platform.cart.finish.mapper

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.DeliveryPricesItem
import java.math.BigDecimal
import java.math.RoundingMode
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.deliverypriceinfo.backendMinCartCostToAdd
import com.torletor.platform.cart.android.deliverypriceinfo.getCurrentOrFirst
import com.torletor.platform.cart.android.deliverypriceinfo.getNextDeliveryPriceLevel
import com.torletor.platform.cart.android.deliverypriceinfo.iZeroPrice
import com.torletor.platform.cart.android.deliverypriceinfo.minCartCost
import com.torletor.platform.cart.android.deliverypriceinfo.notAllowedCostToAdd
import com.torletor.platform.cart.entity.deliveryTierBaseCost
import com.torletor.platform.cart.entity.isCartExceptionExcessWeight
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.cart.finish.DeliveryViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal.ZERO

/**
 * ignoresPromocodeDiscount is passed to deliveryTierBaseCost, the cart cost that is compared
 * against each level's basket price for amounts to add and progress.
 */
class DeliveryViewStateWithExpMapper(
    private val context: Context,
    private val ignoresPromocodeDiscount: Boolean
) : (CartFinishState) -> @Composable () -> DeliveryViewState? {

    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * Branch order matters: loading wins over visibility, a no-ladder delivery hides the banner
     * unless ordering is not available, and only then is a missing cart handled so the else branch
     * can use cart as non-null.
     */
    override fun invoke(state: CartFinishState): @Composable () -> DeliveryViewState? {
        val cart = state.cartState.cart
        val deliveryPrices: List<DeliveryPricesItem> = cart
            ?.delivery
            ?.deliveryPrices
            .orEmpty()

        return when {
            state.deliveryState.isLoading -> { { DeliveryViewState.Loading } }
            !state.deliveryState.isVisible -> { { null } }
            cart != null &&
                    state.deliveryType.isNoLadderDelivery(deliveryPrices) &&
                    !cart.cartNotices.isOrderingNotAvailable() -> { { null } }
            cart == null -> { { null } }

            else -> {
                {
                    val cartNotices = cart.cartNotices
                    val cartNoticeList = cartNotices.cartNoticeList

                    val deliveryDemand: DeliveryDemand = when {
                        // Example: levels at basket prices 500 and 1500, none current, and a
                        // delivery price of 299 give NOT_ALLOWED.
                        !state.deliveryType.isNoLadderDelivery(deliveryPrices) && deliveryPrices.none { it.isCurrent } && cart.delivery.price > BigDecimal.ZERO -> {
                            DeliveryDemand.NOT_ALLOWED
                        }

                        cartNotices.isOrderingNotAvailable() -> {
                            DeliveryDemand.NOT_ALLOWED
                        }

                        else -> {
                            // compareTo is used so a price of 0.00 also counts as free, which
                            // equals would reject because of the different scale.
                            val item = deliveryPrices.firstOrNull { it.isCurrent }
                            val isZeroDelivery = state.isNewUser ||
                                    (item != null && item.iZeroPrice()) ||
                                    cart.delivery.price.compareTo(BigDecimal.ZERO) == 0
                            when {
                                isZeroDelivery -> DeliveryDemand.FREE
                                deliveryPrices.size == 1 -> DeliveryDemand.LOW_DEMAND
                                // LOW_DEMAND means the current level is the last; with three
                                // levels, current index 2 gives LOW_DEMAND and index 0 gives
                                // STANDARD_DEMAND. An empty list yields -1 on both sides and also
                                // lands here.
                                deliveryPrices.indexOfFirst { it.isCurrent } == deliveryPrices.size - 1 -> DeliveryDemand.LOW_DEMAND
                                else -> DeliveryDemand.STANDARD_DEMAND
                            }
                        }
                    }

                    val mainColor = when (deliveryDemand) {
                        DeliveryDemand.NOT_ALLOWED -> {
                            // Only the first notice decides between the red excess-weight look and
                            // the blue minimum-order look; the title, subtitle and progress color
                            // repeat the same test.
                            if (cartNoticeList?.firstOrNull()?.isCartExceptionExcessWeight() == true)
                                LocalAppColors.current.secondaryRed
                            else
                                LocalAppColors.current.secondaryBlue
                        }

                        DeliveryDemand.STANDARD_DEMAND -> LocalAppColors.current.secondaryOrange
                        DeliveryDemand.LOW_DEMAND -> LocalAppColors.current.secondaryPurple
                        DeliveryDemand.FREE, DeliveryDemand.FREE_FULL -> LocalAppColors.current.secondaryGreen
                    }

                    // Feeds the title price and, for NOT_ALLOWED delivery, the basket threshold.
                    val nextDeliveryPrice =
                        deliveryPrices.getCurrentOrFirst()

                    val title: String = when (deliveryDemand) {
                        DeliveryDemand.NOT_ALLOWED -> {
                            if (cartNoticeList?.firstOrNull()?.isCartExceptionExcessWeight() == true) {
                                context.getString(R.string.lp_cart_delivery_impossible_title)
                            } else {
                                // The current price level applies only to delivery without a backend minimum
                                val currentPrice =
                                    if (state.deliveryType.isDelivery && backendMinCartCostToAdd(cart) == null) {
                                        nextDeliveryPrice
                                    } else {
                                        null
                                    }
                                // toInt drops the fraction, so a threshold of 999.90 is shown as
                                // "999".
                                val basketPrice = currentPrice?.basketPrice ?: minCartCost(cart)
                                context.getString(
                                    if (state.deliveryType.isNoLadderDelivery(deliveryPrices) &&
                                        state.isNewUser
                                    ) R.string.lp_cart_no_delivery_title_free_delivery
                                    else R.string.lp_cart_no_delivery_title,
                                    basketPrice.toInt().toString()
                                )
                            }
                        }

                        DeliveryDemand.STANDARD_DEMAND, DeliveryDemand.LOW_DEMAND, DeliveryDemand.FREE -> {
                            // Without any level the title shows a delivery price of zero.
                            val deliveryPricePresentation =
                                nextDeliveryPrice?.deliveryPrice ?: BigDecimal.ZERO
                            val price = pricesStateMapper.formatIntegerCost(deliveryPricePresentation)

                            // Only isAuthorized == true gets the exact-price format; false and
                            // null both get the range format.
                            if (state.authState.isAuthorized == true) context.getString(
                                R.string.lp_cart_delivery_format,
                                price
                            )
                            else context.getString(
                                R.string.lp_cart_delivery_range_format,
                                price
                            )
                        }

                        DeliveryDemand.FREE_FULL ->
                            context.getString(R.string.lp_cart_free_delivery_title)
                    }
                    val subTitle: AnnotatedString = when (deliveryDemand) {
                        DeliveryDemand.NOT_ALLOWED -> {
                            buildAnnotatedString {
                                if (cartNoticeList?.firstOrNull()?.isCartExceptionExcessWeight() == true) {
                                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                        append(
                                            cartNoticeList?.firstOrNull()?.description.orEmpty()
                                        )
                                    }
                                } else {
                                    // Pickup and shop take the amount from the notices. Delivery
                                    // prefers the backend minimum, else the first level's basket
                                    // price minus the tier base cost, so 1000 − 640 gives 360; a
                                    // zero basket price falls back to the notices, and a negative
                                    // difference becomes zero.
                                    val costToAdd = when {
                                        state.deliveryType.isPickupOrShop -> notAllowedCostToAdd(cartNotices)
                                        else -> {
                                            var minAmount =
                                                backendMinCartCostToAdd(cart)
                                            if (minAmount == null) {
                                                val price = deliveryPrices
                                                    .firstOrNull()
                                                    ?.basketPrice
                                                    ?: ZERO
                                                minAmount = if (price.compareTo(ZERO) == 0) {
                                                    notAllowedCostToAdd(cartNotices)
                                                } else {
                                                    price.subtract(
                                                        cart.deliveryTierBaseCost(ignoresPromocodeDiscount)
                                                    )
                                                }.max(ZERO)
                                            }

                                            minAmount
                                        }
                                    }

                                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                        append(
                                            context.getString(
                                                R.string.lp_cart_no_delivery_subtitle
                                            )
                                        )
                                    }
                                    // The amount is appended after a space in bold blue, following
                                    // the plain subtitle text.
                                    withStyle(
                                        SpanStyle(
                                            color = LocalAppColors.current.accentBlue,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(" ")
                                        append(pricesStateMapper.formatCost(costToAdd, null))
                                    }
                                }
                            }
                        }

                        DeliveryDemand.STANDARD_DEMAND, DeliveryDemand.LOW_DEMAND -> {
                            buildAnnotatedString {
                                // Without a next level both demand cases leave the subtitle empty.
                                val nextBorder = deliveryPrices.getNextDeliveryPriceLevel()
                                if (nextBorder != null) {
                                    val nextDeliveryPricePresentation =
                                        pricesStateMapper.formatIntegerCost(nextBorder.deliveryPrice)
                                    // Example: next level at 1500 and a tier base cost of 1200
                                    // leave 300 to add; a cart already past the threshold shows 0.
                                    val costToFreeDelivery = (nextBorder.basketPrice
                                        .subtract(cart.deliveryTierBaseCost(ignoresPromocodeDiscount)))
                                        .max(ZERO)

                                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                        append(context.getString(R.string.lp_cart_delivery_subtitle_first))
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = if (deliveryDemand == DeliveryDemand.STANDARD_DEMAND) {
                                                LocalAppColors.current.accentOrange
                                            } else {
                                                LocalAppColors.current.accentPurple
                                            },
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) { append(" ${pricesStateMapper.formatCost(costToFreeDelivery, null)}") }
                                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                        append(" ${context.getString(R.string.lp_cart_delivery_subtitle_second)}")
                                        // isAuthorized == false is required, so a null state
                                        // behaves like an authorized user and gets no "start from"
                                        // wording.
                                        if (state.authState.isAuthorized == false && !nextBorder.iZeroPrice()) {
                                            append(" ${context.getString(R.string.lp_cart_start_from)}")
                                        }
                                    }
                                    withStyle(
                                        SpanStyle(
                                            color = if (deliveryDemand == DeliveryDemand.STANDARD_DEMAND) LocalAppColors.current.accentOrange else LocalAppColors.current.accentPurple,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        // Guests see the zero-cost "before" prefix only when the
                                        // next level is not itself zero-priced, and the next
                                        // level's price is then appended in every case.
                                        if (state.authState.isAuthorized == false && !nextBorder.iZeroPrice())
                                            append(" ${pricesStateMapper.formatIntegerCost(ZERO)} ${
                                                context.getString(
                                                    R.string.lp_cart_before
                                                )
                                            }")
                                        append(" $nextDeliveryPricePresentation")
                                    }
                                }
                            }
                        }

                        DeliveryDemand.FREE -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                    append(
                                        context.getString(
                                            R.string.lp_cart_low_demand_delivery_subtitle
                                        )
                                    )
                                }
                            }
                        }

                        DeliveryDemand.FREE_FULL -> {
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                                    append(
                                        context.getString(
                                            R.string.lp_cart_free_delivery_subtitle
                                        )
                                    )
                                }
                            }
                        }
                    }
                    val highlightColor = when (deliveryDemand) {
                        DeliveryDemand.NOT_ALLOWED -> if (cartNoticeList?.firstOrNull()?.isCartExceptionExcessWeight() == true)
                            LocalAppColors.current.accentRed
                        else
                            LocalAppColors.current.accentBlue

                        DeliveryDemand.STANDARD_DEMAND -> LocalAppColors.current.accentOrange
                        DeliveryDemand.LOW_DEMAND -> LocalAppColors.current.accentPurple
                        DeliveryDemand.FREE, DeliveryDemand.FREE_FULL -> LocalAppColors.current.accentGreen
                    }

                    // Progress of the cart cost towards the next basket price threshold
                    val deliveryBasePrice = cart.deliveryTierBaseCost(ignoresPromocodeDiscount)
                    val percentage = when (deliveryDemand) {
                        DeliveryDemand.NOT_ALLOWED -> {
                            // A backend minimum applies only to delivery; other types use the
                            // base-cost ratio below.
                            val minCartCostToAdd = when {
                                state.deliveryType.isDelivery -> backendMinCartCostToAdd(cart)
                                else -> null
                            }
                            // With a backend minimum of 1000 and 400 still to add, progress is 600
                            // / 1000 = 0.60.
                            if (minCartCostToAdd != null) {
                                (minCartCost(cart).subtract(minCartCostToAdd))
                                    .safeDivide(minCartCost(cart))
                            } else {
                                // Delivery divides by the first level's basket price, falling back
                                // to the minimum cart cost when there are no levels.
                                deliveryBasePrice
                                    .safeDivide(
                                        if (state.deliveryType.isDelivery) {
                                            deliveryPrices
                                                .firstOrNull()
                                                ?.basketPrice
                                                ?: minCartCost(cart)
                                        } else {
                                            minCartCost(cart)
                                        }
                                    )
                            }
                        }

                        DeliveryDemand.STANDARD_DEMAND, DeliveryDemand.LOW_DEMAND -> {
                            deliveryPrices.getNextDeliveryPriceLevel()
                                ?.let {
                                    deliveryBasePrice
                                        .safeDivide(it.basketPrice)
                                } ?: BigDecimal(0.001)
                        }

                        DeliveryDemand.FREE, DeliveryDemand.FREE_FULL -> {
                            BigDecimal.ONE
                        }
                    }

                    // True only for ladder-based or non-delivery types with no excess-weight
                    // notice; `!= false` also treats a null notice list as having none.
                    val includeExcessWeight =
                        !state.deliveryType.isNoLadderDelivery(deliveryPrices) && cartNoticeList?.none { it.isCartExceptionExcessWeight() } != false

                    DeliveryViewState.Content(
                        backgroundColor = mainColor,
                        title = title,
                        subtitle = subTitle,
                        progressColor = highlightColor,
                        progressPercentage = percentage,
                        deliveryDemand = deliveryDemand,
                        isNeedToShowNavigationButton = includeExcessWeight
                    )
                }
            }
        }
    }
}

/**
 * Only the delivery type can be ladderless; pickup and shop always return false, even with no
 * prices.
 */
internal fun DeliveryType.isNoLadderDelivery(deliveryPrices: List<DeliveryPricesItem>?): Boolean {
    return this.isDelivery && (deliveryPrices.isNullOrEmpty())
}

/**
 * Rounds to two decimals half-up, e.g. 640 / 1000 gives 0.64 and 1 / 3 gives 0.33. A zero or
 * negative divisor is replaced by 0.001 so divide never throws ArithmeticException.
 */
internal fun BigDecimal.safeDivide(divisor: BigDecimal): BigDecimal {
    return divide(
        divisor.takeUnless { it.signum() <= 0 } ?: BigDecimal(0.001), 2,
        RoundingMode.HALF_UP
    )
}
