/*
 * Builds the checkout summary view state from state.summaryState, turning each amount into a
 * display string through PricesStateMapper. Zero amounts are tested with compareTo, so values like
 * 0.00 count as zero. A missing or zero assembly or delivery price shows the free label; a missing
 * or zero saving or discount gives null. Savings and discounts are shown as negative amounts.
 * Loyalty points and stamps appear only when the brand config supports loyalty points.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import java.math.BigDecimal

class SummaryViewStateMapper(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
) : Function1<CheckoutState, CheckoutViewStateOld.SummaryViewState> {

    /**
     * A single formatter is built per mapper from the same Context and reused on every call.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    @Suppress("CyclomaticComplexMethod")
    override fun invoke(state: CheckoutState): CheckoutViewStateOld.SummaryViewState {
        val summary = state.summaryState
        // This is read on every call and gates both points and stamps.
        val supportsLoyaltyPoints = brandConfigProvider.cart().supportsLoyaltyPoints

        // The state counts as loading until a summary exists, even when state.isLoading is false.
        val isLoading = state.isLoading || summary == null

        // This gives an empty string rather than null when the summary or its price is missing.
        val priceString = summary
            ?.goodsPriceWithDiscount
            ?.let { pricesStateMapper.formatCost(it, null) }
            .orEmpty()

        // A null price passes takeIf, because null compared with zero is not equal to 0; let then
        // skips it, so null and zero both end up as the free label.
        val assemblyPriceString = summary
            ?.assemblyPrice.takeIf { assemblyPrice -> assemblyPrice?.compareTo(BigDecimal.ZERO) != 0 }
            ?.let { pricesStateMapper.formatIntegerCost(it) }
            ?: context.getString(R.string.lp_cart_free)

        // The same rule as assembly: null or zero, such as 0.00, shows the free label.
        val deliveryPriceString = summary
            ?.deliveryPrice.takeIf { deliveryPrice -> deliveryPrice?.compareTo(BigDecimal.ZERO) != 0 }
            ?.let { pricesStateMapper.formatIntegerCost(it) }
            ?: context.getString(R.string.lp_cart_free)

        // The hint needs increased demand and a delivery price that is not zero, where a null
        // price counts as not zero. A null summary gives false through the elvis.
        val showIncreasedDemandHint =
            (
                summary?.deliveryPrice == null ||
                    summary.deliveryPrice?.compareTo(BigDecimal.ZERO) != 0
                ) &&
                summary?.isIncreasedDemand ?: false

        // The sign is normalised, so 150 and -150 both become -150; a zero or null saving yields
        // null.
        val savingString = summary
            ?.saving.takeIf { saving -> saving?.compareTo(BigDecimal.ZERO) != 0 }
            ?.let { saving ->
                pricesStateMapper.formatCostWithOptionalFractionPart(saving.abs().negate())
            }

        // This uses the same normalisation as the saving: the absolute value, negated, or null
        // when zero or missing.
        val discountValue = summary
            ?.discountValue.takeIf { value -> value?.compareTo(BigDecimal.ZERO) != 0 }
            ?.let { value ->
                pricesStateMapper.formatCostWithOptionalFractionPart(value.abs().negate())
            }

        // Points must be strictly positive and loyalty supported; the value is negated before
        // formatting, so 25 becomes -25.
        val pointsValue = summary
            ?.pointsValue.takeIf { supportsLoyaltyPoints }
            ?.takeIf { value -> value > BigDecimal.ZERO }
            ?.let { value ->
                OptionalFractionPartFormatter.format(2, value.negate())
            }

        // toInt truncates, so 0.9 yields null and 3.7 yields "–3", using an en dash prefix and no
        // fraction.
        val stampsValue = summary
            ?.stampsValue?.takeIf { value -> value.toInt() > 0 }
            ?.takeIf { supportsLoyaltyPoints }
            ?.let { value -> "\u2013${value.toInt()}" }

        // This is formatted the same way as priceString but stays null when missing.
        val customSummary = summary
            ?.summary
            ?.let { pricesStateMapper.formatCost(it, null) }

        // Only positive amounts are kept, and unlike the saving they are not negated.
        val withLentaString = summary
            ?.withLenta?.takeIf { it > BigDecimal.ZERO }
            ?.let { pricesStateMapper.formatCostWithOptionalFractionPart(it) }

        // This depends only on the payment type, being true just for New.Card, and not on the
        // summary.
        val showPayWithLentaButton = (state.paymentMethod?.paymentType) is PaymentType.New.Card

        return CheckoutViewStateOld.SummaryViewState(
            isLoading = isLoading,
            priceString = priceString,
            assemblyPriceString = assemblyPriceString,
            deliveryPriceString = deliveryPriceString,
            showIncreasedDemandHint = showIncreasedDemandHint,
            savingString = savingString,
            discountValue = discountValue,
            pointsValue = pointsValue,
            stampsValue = stampsValue,
            summary = customSummary,
            withLenta = withLentaString,
            showPayWithLentaButton = showPayWithLentaButton
        )
    }
}
