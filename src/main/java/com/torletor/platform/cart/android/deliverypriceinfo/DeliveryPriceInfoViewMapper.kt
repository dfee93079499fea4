/*
 * Builds the styled one-line price hint for the cart from cached cart state. For delivery, it
 * shows the current delivery price, the amount still needed to reach a cheaper tier or the minimum
 * order, or free delivery; for other receive methods it shows the assembly price instead.
 * getDeliveryPriceInfo is the entry point. It returns a composable lambda that, on each run, reads
 * theme colours and fonts from composition locals, reads the cart from CartCache and walks an
 * ordered chain of conditions in which the first match decides the text. Every amount is formatted
 * by one PricesStateMapper, and the private companion helpers append the repeated fragments onto
 * the same builder.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.platform.cart.entity.deliveryTierBaseCost
import com.torletor.platform.cart.entity.isOrderingNotAvailable
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import java.math.BigDecimal

/**
 * Holds the Context used for string resources and for the price formatter; the companion helpers
 * read this private context through the mapper they are given.
 */
class DeliveryPriceInfoViewMapper(
    private val context: Context,
) {

    /**
     * Created once per mapper and reused for every amount; formatIntegerCost is the only
     * formatting call used, so all amounts in the output share the same format.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * Renders one tier's delivery price for display. A tier for which iZeroPrice is true shows its
     * own price to everyone. A paid tier shows the plain price to authorized users and, to guests,
     * a range from zero up to that price, e.g. a price of 199 for a guest becomes
     * from_to(formatted 0, formatted 199).
     */
    fun getFormattedDeliveryPriceByAuthState(
        item: DeliveryPricesItem,
        isAuthorized: Boolean,
    ): String {
        val isFree = item.iZeroPrice()
        val deliveryPrice = item.deliveryPrice
        return when {
            isFree -> pricesStateMapper.formatIntegerCost(deliveryPrice)
            !isAuthorized -> context.getString(
                R.string.lp_core_cart_android_from_to,
                pricesStateMapper.formatIntegerCost(BigDecimal.ZERO),
                pricesStateMapper.formatIntegerCost(deliveryPrice),
            )
            else -> pricesStateMapper.formatIntegerCost(deliveryPrice)
        }
    }

    // When the receive method is not delivery, the assembly price info is shown instead.
    fun getDeliveryPriceInfo(
        isAuthorized: Boolean,
        isFreeDelivery: Boolean,
        cache: CartCache,
        params: DeliveryPriceInfoExperimentParams,
        deliveryType: DeliveryType,
    ): @Composable () -> AnnotatedString = {
        val useDeliveryBaseCostIgnoringGlobalDiscount =
            params.ignoresPromocodeDiscountInDelivery
        val colors = LocalAppColors.current
        val fontFamily = LocalAppFonts.current.CaptionBold.toFontFamily()

        val priceText = buildAnnotatedString {
            // The lambda reads LocalAppColors and LocalAppFonts, so it must be invoked inside
            // composition, and it reads the cart at each invocation rather than when
            // getDeliveryPriceInfo is called. With no cart nothing is appended and priceText stays
            // empty.
            cache.getCart()?.let { cart ->
                val priceInfo = cart.delivery.deliveryPrices.orEmpty()
                val minCartCostToAdd = MIN_VISIBLE_COST
                // The first tier is the fallback tier: its basketPrice is the cart minimum in the
                // empty-cart branches and the target amount in the final branch, and its price is
                // used when there is only one tier.
                val itemWithLongestPrice = priceInfo.firstOrNull()
                // The null check lets the compiler treat itemWithLongestPrice as non-null below,
                // and with a non-empty list it always holds. When there are no tiers, the else
                // branch at the bottom builds a minimum-order hint instead.
                if (priceInfo.isNotEmpty() && itemWithLongestPrice != null) {
                    // When no tier is current, currentPriceInfoItem is null and the index below is
                    // -1, so isLastItem is false.
                    val currentPriceInfoItem = priceInfo.firstOrNull { it.isCurrent }
                    val currentDeliveryIndex = priceInfo.indexOfFirst { it.isCurrent }
                    // True only when the current tier is the final entry, e.g. index 2 in a list
                    // of 3 tiers.
                    val isLastItem = currentDeliveryIndex == priceInfo.size - 1
                    // When getNextDeliveryPriceLevel returns null, the branches that need a next
                    // tier are skipped.
                    val nextDeliveryPriceLevel = priceInfo.getNextDeliveryPriceLevel()

                    // A non-null backend minimum turns off the free-delivery, tier-progress and
                    // last-tier branches below. In the final branch, it replaces the amount
                    // computed from the first tier.
                    val backendMinCartCost = backendMinCartCostToAdd(cart)
                    // Branches are checked in order and the first match wins, so reordering them
                    // changes which message a cart gets. Because && binds before ||, this branch
                    // shows free delivery when the current tier is zero-priced and last. It also
                    // shows free delivery when the caller reports free delivery for a non-empty
                    // cart that has a current tier.
                    if (backendMinCartCost == null &&
                        (currentPriceInfoItem != null && currentPriceInfoItem.iZeroPrice() && isLastItem ||
                            isFreeDelivery && !isCartEmptyForDeliveryPriceUi(cache) && priceInfo.hasCurrent())
                    ) {
                        // Layout is the delivery label, a green zero, a bullet, then an additional
                        // message.
                        append(context.getString(R.string.lp_core_cart_android_delivery))
                        append(" ")
                        withStyle(
                            SpanStyle(
                                color = colors.accentGreen,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = fontFamily,
                            )
                        ) {
                            append(pricesStateMapper.formatIntegerCost(BigDecimal.ZERO))
                        }
                        appendDotDivider(colors.backgroundTertiary)
                        append(context.getString(R.string.lp_core_cart_android_zero_delivery_additional_message))
                    } else if (isCartEmptyForDeliveryPriceUi(cache) && isAuthorized) {
                        // Empty cart and authorized user: the first tier's basketPrice is shown as
                        // the cart minimum, followed by a delivery part that depends on free
                        // delivery and on how many tiers exist.
                        val cartMinCost = pricesStateMapper.formatIntegerCost(itemWithLongestPrice.basketPrice)
                        // With free delivery, the delivery part shows zero whatever prices the
                        // tiers carry.
                        if (isFreeDelivery) {
                            appendCartFromAndDeliverySuffix(
                                mapper = this@DeliveryPriceInfoViewMapper,
                                builder = this,
                                colors = colors,
                                fontFamily = fontFamily,
                                cartCost = cartMinCost,
                                deliveryPrice = pricesStateMapper.formatIntegerCost(BigDecimal.ZERO),
                            )
                        } else {
                            // With two or more tiers, the delivery part is a range over all tier
                            // prices. For example, tiers priced 99, 0 and 299 give from_to(0,
                            // 299); minOf and maxOf make the list order irrelevant.
                            if (priceInfo.size >= 2) {
                                val minDeliveryPrice = priceInfo.minOf { it.deliveryPrice }
                                val maxDeliveryPrice = priceInfo.maxOf { it.deliveryPrice }

                                val minText = pricesStateMapper.formatIntegerCost(minDeliveryPrice)
                                val maxText = pricesStateMapper.formatIntegerCost(maxDeliveryPrice)

                                with(this) {
                                    append(context.getString(R.string.lp_core_cart_android_cart_from))
                                    append(" ")
                                    withStyle(
                                        SpanStyle(
                                            color = colors.accentBlue,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = fontFamily,
                                        )
                                    ) { append(cartMinCost) }
                                    appendDotDivider(colors.backgroundTertiary)
                                    append(context.getString(R.string.lp_core_cart_android_delivery))
                                    append(" ")
                                    withStyle(
                                        SpanStyle(
                                            color = colors.textPrimary,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = fontFamily,
                                        )
                                    ) {
                                        append(
                                            context.getString(
                                                R.string.lp_core_cart_android_from_to,
                                                minText,
                                                maxText,
                                            ),
                                        )
                                    }
                                }
                            } else {
                                // A single tier shows its own delivery price exactly. This branch
                                // is reached only by authorized users, so no guest range applies.
                                appendCartFromAndDeliverySuffix(
                                    mapper = this@DeliveryPriceInfoViewMapper,
                                    builder = this,
                                    colors = colors,
                                    fontFamily = fontFamily,
                                    cartCost = cartMinCost,
                                    deliveryPrice = pricesStateMapper.formatIntegerCost(itemWithLongestPrice.deliveryPrice),
                                )
                            }
                        }
                    } else if (isCartEmptyForDeliveryPriceUi(cache)) {
                        // Empty cart for a guest, because authorized users were matched just
                        // above. It shows the first tier's basketPrice as the cart minimum and the
                        // delivery part as "from" zero.
                        val cartMinCost = pricesStateMapper.formatIntegerCost(itemWithLongestPrice.basketPrice)
                        val minDeliveryPrice = pricesStateMapper.formatIntegerCost(BigDecimal.ZERO)
                        with(this) {
                            append(context.getString(R.string.lp_core_cart_android_cart_from))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.accentBlue,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) { append(cartMinCost) }
                            appendDotDivider(colors.backgroundTertiary)
                            append(context.getString(R.string.lp_core_cart_android_delivery))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.textPrimary,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) { append(context.getString(R.string.lp_core_cart_android_from, minDeliveryPrice)) }
                        }
                    } else if (!isAuthorized &&
                        (currentPriceInfoItem == null || nextDeliveryPriceLevel != null)
                    ) {
                        // Guest with no current tier or with a next tier to reach. The target is
                        // the next tier; it falls back to the first tier only when
                        // getNextDeliveryPriceLevel returns null, which here can happen only when
                        // no tier is current.
                        val nextDeliveryLevel = nextDeliveryPriceLevel ?: itemWithLongestPrice
                        // The amount still to add is the target tier's basketPrice minus the
                        // cart's tier base cost, clamped at zero. For example, 1500 - 1200 gives
                        // 300, while 1500 - 1700 gives 0 rather than a negative amount. The
                        // experiment flag is passed on to deliveryTierBaseCost to choose which
                        // base cost it returns.
                        val costToAdd = (nextDeliveryLevel.basketPrice -
                            cart.deliveryTierBaseCost(useDeliveryBaseCostIgnoringGlobalDiscount)).max(BigDecimal.ZERO)
                        // The amount is rounded up with ceilToWholeRubles before formatting, so
                        // the user is never shown less than is needed.
                        val costToAddText = pricesStateMapper.formatIntegerCost(costToAdd.ceilToWholeRubles())
                        // isAuthorized is always false in this branch, so a paid target tier
                        // appears as a range from zero.
                        val priceFormatted = getFormattedDeliveryPriceByAuthState(
                            item = nextDeliveryLevel,
                            isAuthorized = isAuthorized,
                        )
                        with(this) {
                            append(context.getString(R.string.lp_core_cart_android_more))
                            append(" ")
                            // The amount is orange when the cart already sits in a tier and blue
                            // otherwise.
                            withStyle(
                                SpanStyle(
                                    color = if (priceInfo.hasCurrent()) colors.accentOrange else colors.accentBlue,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) { append(costToAddText) }
                            append(" ")
                            append(context.getString(R.string.lp_core_cart_android_and_delivery))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.textPrimary,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily
                                )
                            ) { append(priceFormatted) }
                        }
                    } else if (backendMinCartCost == null && !isFreeDelivery && currentPriceInfoItem != null && nextDeliveryPriceLevel != null) {
                        // The user is always authorized here, because a guest with a current and a
                        // next tier was matched above. It needs no backend minimum and no free
                        // delivery. It shows the current tier's price, a bullet, then the amount
                        // to add and the next tier's price.
                        val currentDeliveryPriceText =
                            pricesStateMapper.formatIntegerCost(currentPriceInfoItem.deliveryPrice)
                        val nextDeliveryPriceText =
                            pricesStateMapper.formatIntegerCost(nextDeliveryPriceLevel.deliveryPrice)
                        // Same clamped difference as in the guest branch, measured against the
                        // next tier and rounded up in the same way.
                        val costToAdd = (nextDeliveryPriceLevel.basketPrice -
                            cart.deliveryTierBaseCost(useDeliveryBaseCostIgnoringGlobalDiscount)).max(BigDecimal.ZERO)
                        val costToAddText = pricesStateMapper.formatIntegerCost(costToAdd.ceilToWholeRubles())
                        with(this) {
                            append(context.getString(R.string.lp_core_cart_android_delivery))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.textPrimary,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily
                                )
                            ) { append(currentDeliveryPriceText) }
                            appendDotDivider(colors.backgroundTertiary)
                            append(context.getString(R.string.lp_core_cart_android_more))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.accentOrange,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) {
                                append(costToAddText)
                            }
                            append(" ")
                            append(context.getString(R.string.lp_core_cart_android_and_delivery))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.textPrimary,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily
                                )
                            ) {
                                append(nextDeliveryPriceText)
                            }
                        }
                    } else if (backendMinCartCost == null && isLastItem && !isCartEmptyForDeliveryPriceUi(
                            cache
                        ) && currentPriceInfoItem != null
                    ) {
                        // The cart is in the last tier, so there is nothing further to reach and
                        // only the current tier's price is shown, in green. A guest reaches this
                        // branch only with a current tier and no next tier, and then sees the
                        // range from zero.
                        val priceFormatted = getFormattedDeliveryPriceByAuthState(
                            item = currentPriceInfoItem,
                            isAuthorized = isAuthorized,
                        )
                        append(context.getString(R.string.lp_core_cart_android_delivery))
                        append(" ")
                        withStyle(
                            SpanStyle(
                                color = colors.accentGreen,
                                fontWeight = FontWeight.ExtraBold,
                                fontFamily = fontFamily,
                            )
                        ) {
                            append(priceFormatted)
                        }
                    } else {
                        // Fallback amount: the backend minimum as it is, with no clamping, when
                        // present; otherwise the first tier's basketPrice minus the tier base
                        // cost, clamped at zero. Both are rounded up before formatting.
                        val effectiveCostToAdd = if (backendMinCartCost != null) {
                            backendMinCartCost
                        } else {
                            (itemWithLongestPrice.basketPrice -
                                cart.deliveryTierBaseCost(useDeliveryBaseCostIgnoringGlobalDiscount)).max(BigDecimal.ZERO)
                        }
                        val costText = pricesStateMapper.formatIntegerCost(effectiveCostToAdd.ceilToWholeRubles())
                        // The delivery part follows the authorized empty-cart branch, but opens
                        // with the need-more label. It is zero with free delivery and a min–max
                        // range for two or more tiers; otherwise it is the first tier priced by
                        // auth state.
                        if (isFreeDelivery) {
                            appendNeedMoreAndDelivery(
                                mapper = this@DeliveryPriceInfoViewMapper,
                                builder = this,
                                colors = colors,
                                fontFamily = fontFamily,
                                costToAdd = costText,
                                deliveryPrice = pricesStateMapper.formatIntegerCost(BigDecimal.ZERO),
                            )
                        } else {
                            // Same range rule as above: minOf and maxOf over every tier's delivery
                            // price, whatever the list order.
                            if (priceInfo.size >= 2) {
                                val minDeliveryPrice = priceInfo.minOf { it.deliveryPrice }
                                val maxDeliveryPrice = priceInfo.maxOf { it.deliveryPrice }

                                val minText = pricesStateMapper.formatIntegerCost(minDeliveryPrice)
                                val maxText = pricesStateMapper.formatIntegerCost(maxDeliveryPrice)

                                with(this) {
                                    append(context.getString(R.string.lp_core_cart_android_need_more_for_order))
                                    append(" ")
                                    withStyle(
                                        SpanStyle(
                                            color = colors.accentBlue,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = fontFamily,
                                        )
                                    ) { append(costText) }
                                    appendDotDivider(colors.backgroundTertiary)
                                    append(context.getString(R.string.lp_core_cart_android_delivery))
                                    append(" ")
                                    withStyle(
                                        SpanStyle(
                                            color = colors.textPrimary,
                                            fontWeight = FontWeight.ExtraBold,
                                            fontFamily = fontFamily,
                                        )
                                    ) {
                                        append(
                                            context.getString(
                                                R.string.lp_core_cart_android_from_to,
                                                minText,
                                                maxText,
                                            ),
                                        )
                                    }
                                }
                            } else {
                                // For a single tier, a guest sees a paid price as a range from
                                // zero and an authorized user sees the exact price.
                                appendNeedMoreAndDelivery(
                                    mapper = this@DeliveryPriceInfoViewMapper,
                                    builder = this,
                                    colors = colors,
                                    fontFamily = fontFamily,
                                    costToAdd = costText,
                                    deliveryPrice = getFormattedDeliveryPriceByAuthState(
                                        item = itemWithLongestPrice,
                                        isAuthorized = isAuthorized,
                                    ),
                                )
                            }
                        }
                    }
                } else {
                    // No tiers are available, so a minimum-order hint is built instead. The cart
                    // is read from the cache again here rather than reusing the outer one.
                    val minCartInfo =
                        cache.getCart()?.let { cart ->
                            val notices = cart.cartNotices
                            // An empty cart is checked before the ordering-unavailable notice, so
                            // an empty cart always gets the cart-from wording even if ordering is
                            // also unavailable.
                            val text =
                                when {
                                    isCartEmptyForDeliveryPriceUi(cache) ->
                                        MinCartInfo.CartFrom(
                                            minCartCost(cart).ceilToWholeRubles(),
                                        )

                                    notices.isOrderingNotAvailable() ->
                                        MinCartInfo.NeedMore(
                                            notAllowedCostToAdd(notices).ceilToWholeRubles(),
                                        )

                                    else -> null
                                }
                            // A cost that is zero or negative after rounding drops the hint. For
                            // example, a rounded minimum of 0 leaves minCartInfo null and nothing
                            // is appended.
                            text?.takeIf { it.cost.signum() > 0 }
                        }

                    if (minCartInfo != null) {
                        with(this) {
                            // The label is picked by MinCartInfo subtype: cart-from for an empty
                            // cart and need-more-for-order when ordering is unavailable; the
                            // amount is always blue.
                            append(
                                context.getString(
                                    when (minCartInfo) {
                                        is MinCartInfo.CartFrom -> R.string.lp_core_cart_android_cart_from
                                        is MinCartInfo.NeedMore -> R.string.lp_core_cart_android_need_more_for_order
                                    },
                                ),
                            )
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.accentBlue,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) {
                                append(pricesStateMapper.formatIntegerCost(minCartInfo.cost))
                            }
                            // Only with free delivery is a bullet and a green delivery-free suffix
                            // added; otherwise the hint ends with the amount.
                            if (isFreeDelivery) {
                                appendDotDivider(colors.backgroundTertiary)
                                withStyle(
                                    SpanStyle(
                                        color = colors.accentGreen,
                                        fontWeight = FontWeight.ExtraBold,
                                        fontFamily = fontFamily,
                                    )
                                ) {
                                    append(context.getString(R.string.lp_core_cart_android_delivery_free))
                                }
                            }
                        }
                    }
                }
            }
        }

        val result = priceText.takeIf { deliveryType.isDelivery() }
        if (result != null) {
            // For the delivery type, priceText is returned even when it is empty. Any other type
            // discards it and builds the assembly text below.
            result
        } else {
            // Assembly text is an optional cart-minimum part followed by the assembly price. With
            // no cart nothing is appended, so the result is empty.
            buildAnnotatedString {
                cache.getCart()?.let { cart ->
                    val notices = cart.cartNotices
                    // Computed once and shared by both minimum branches below.
                    val notAllowedCostToAdd = notAllowedCostToAdd(notices)
                    // A missing assemblyPrice is shown as zero, so the assembly part always has an
                    // amount.
                    val deliveryRecordPriceText =
                        pricesStateMapper.formatIntegerCost(
                            cart.delivery.assemblyPrice ?: BigDecimal.ZERO,
                        )

                    // Built into its own string so that the bullet after it is added only when it
                    // has content. It stays empty for a non-empty cart whose notices allow
                    // ordering.
                    val cartNewMin = buildAnnotatedString {
                        // For an empty cart, notAllowedCostToAdd is shown as the cart minimum,
                        // rounded up with ceilToWholeRubles like the ordering-unavailable case
                        // below.
                        if (isCartEmptyForDeliveryPriceUi(cache)) {
                            val cartMinCost =
                                pricesStateMapper.formatIntegerCost(
                                    notAllowedCostToAdd.ceilToWholeRubles(),
                                )
                            append(context.getString(R.string.lp_core_cart_android_cart_from))
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.accentBlue,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) {
                                append(cartMinCost)
                            }
                        } else if (notices.isOrderingNotAvailable()) {
                            // A non-empty cart that cannot be ordered yet gets the for-order-need
                            // label, with the same rounded amount as the empty-cart case.
                            val cartMinCost =
                                pricesStateMapper.formatIntegerCost(
                                    notAllowedCostToAdd.ceilToWholeRubles(),
                                )
                            append(
                                context.getString(
                                    R.string.lp_core_cart_android_cart_for_order_need,
                                ),
                            )
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = colors.accentBlue,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = fontFamily,
                                )
                            ) {
                                append(cartMinCost)
                            }
                        }
                    }
                    // Skipping an empty cartNewMin means no bullet appears before the assembly
                    // label.
                    if (cartNewMin.isNotEmpty()) {
                        append(cartNewMin)
                        appendDotDivider(colors.backgroundTertiary)
                    }

                    // The assembly label and price are always appended, whatever the minimum part
                    // contains.
                    append(
                        context.getString(
                            R.string.lp_core_cart_android_assembly,
                        ),
                    )
                    append(" ")
                    withStyle(
                        SpanStyle(
                            color = colors.textPrimary,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = fontFamily,
                        )
                    ) {
                        append(deliveryRecordPriceText)
                    }
                }
            }
        }
    }

    /**
     * The helpers live in a private companion, so they take the mapper to reach its private
     * context and take the builder to append into.
     */
    private companion object {
        /**
         * Appends a spaced bullet in the given colour; every caller here passes
         * backgroundTertiary.
         */
        fun AnnotatedString.Builder.appendDotDivider(bulletColor: Color) {
            withStyle(SpanStyle(color = bulletColor)) { append(" • ") }
        }

        /**
         * Appends the cart-from label with a blue cost, a bullet, then the delivery label with the
         * price in the primary text colour. Both amounts arrive already formatted, so this helper
         * does no number handling.
         */
        fun appendCartFromAndDeliverySuffix(
            mapper: DeliveryPriceInfoViewMapper,
            builder: AnnotatedString.Builder,
            colors: PlatformColors,
            fontFamily: FontFamily,
            cartCost: String,
            deliveryPrice: String,
        ) {
            // Companion code may read the enclosing class's private members, which is how the
            // context is obtained without passing it separately.
            val context = mapper.context
            with(builder) {
                append(context.getString(R.string.lp_core_cart_android_cart_from))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colors.accentBlue,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    )
                ) { append(cartCost) }
                appendDotDivider(colors.backgroundTertiary)
                append(context.getString(R.string.lp_core_cart_android_delivery))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colors.textPrimary,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    )
                ) { append(deliveryPrice) }
            }
        }

        /**
         * Same layout as appendCartFromAndDeliverySuffix but opens with the need-more-for-order
         * label. The fallback branch uses it for free delivery and for a single tier; costToAdd is
         * expected to be already rounded and formatted.
         */
        fun appendNeedMoreAndDelivery(
            mapper: DeliveryPriceInfoViewMapper,
            builder: AnnotatedString.Builder,
            colors: PlatformColors,
            fontFamily: FontFamily,
            costToAdd: String,
            deliveryPrice: String,
        ) {
            val context = mapper.context
            with(builder) {
                append(context.getString(R.string.lp_core_cart_android_need_more_for_order))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colors.accentBlue,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    )
                ) { append(costToAdd) }
                appendDotDivider(colors.backgroundTertiary)
                append(context.getString(R.string.lp_core_cart_android_delivery))
                append(" ")
                withStyle(
                    SpanStyle(
                        color = colors.textPrimary,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = fontFamily,
                    )
                ) { append(deliveryPrice) }
            }
        }
    }
}
