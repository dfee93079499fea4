/*
 * Builds the styled delivery price text for one level when composed. It first derives the price
 * color, the status color and the formatted price, which is the word for free when the price is
 * zero. It then joins an optional range prefix for unauthorized users, the price, and an optional
 * trailing free label for new users.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.deliverypriceinfo.hasCurrent
import com.torletor.platform.cart.android.deliverypriceinfo.iZeroPrice
import com.torletor.platform.cart.android.deliverypriceinfo.toComposeColor
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import com.torletor.platform.cart.entity.DeliveryPriceStyle
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal

class DeliveryPriceFormattedText(
    private val mapper: DeliveryPriceInfoBottomSheetStateToViewStateMapper,
    private val state: DeliveryPriceInfoBottomSheetState,
    private val item: DeliveryPricesItem,
    private val pricesList: List<DeliveryPricesItem>,
) : @Composable () -> AnnotatedString {
    @Composable
    override fun invoke(): AnnotatedString {
        val styleId = item.styleId
        val context = mapper.context
        val pricesStateMapper = mapper.pricesStateMapper
        val isNewUser = state.isNewUser
        // For a new user and a level whose iZeroPrice() is false, the price is drawn in secondary
        // text color, whatever the style.
        val colorCost = if (isNewUser && !item.iZeroPrice()) {
            LocalAppColors.current.textSecondary
        } else {
            when {
                state.isCartEmpty -> LocalAppColors.current.textPrimary
                styleId == DeliveryPriceStyle.GRAY -> LocalAppColors.current.textSecondary
                else -> styleId.toComposeColor()
            }
        }
        // This color is used only by the trailing free label; it is the style color when
        // pricesList.hasCurrent() is true.
        val colorStatus = if (pricesList.hasCurrent()) {
            styleId.toComposeColor()
        } else {
            LocalAppColors.current.textPrimary
        }
        // compareTo ignores scale, so BigDecimal("0.00") counts as zero here even though equals
        // would reject it; a null cost shows the free string instead.
        val cost = item.deliveryPrice.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }
        val deliveryPriceFormatted = cost?.let {
            pricesStateMapper.formatIntegerCost(cost)
        } ?: context.getString(R.string.lp_cart_free)

        // The same condition as colorCost: a struck-through price for new users, bold otherwise.
        val costStyle = if (isNewUser && !item.iZeroPrice()) {
            SpanStyle(
                color = colorCost,
                textDecoration = TextDecoration.LineThrough
            )
        } else {
            SpanStyle(
                color = colorCost,
                fontWeight = FontWeight.Bold
            )
        }
        return buildAnnotatedString {
            // Price range prefix for unauthorized users
            if (!state.isAuthorized && !item.iZeroPrice()) {
                withStyle(
                    SpanStyle(
                        color = colorCost,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // Fills the range string with MINIMUM_COST_VALUE formatted as an integer cost,
                    // then pads the "before" word with spaces so it joins the price that follows.
                    append(
                        context.getString(
                            R.string.lp_cart_range_short,
                            pricesStateMapper.formatIntegerCost(MINIMUM_COST_VALUE)
                        )
                    )
                    append(" ${context.getString(R.string.lp_cart_before)} ")
                }
            }
            // Delivery price
            withStyle(costStyle) {
                append(deliveryPriceFormatted)
            }
            // Free delivery label for new users
            if (isNewUser && !item.iZeroPrice()) {
                withStyle(
                    SpanStyle(
                        color = colorStatus,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // The space separates the free label from the struck-through price.
                    append(" ")
                    append(context.getString(R.string.lp_cart_free))
                }
            }
        }
    }
}
