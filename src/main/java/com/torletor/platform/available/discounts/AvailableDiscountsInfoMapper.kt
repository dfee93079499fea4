/*
 * Maps the available-discounts state into a view state for the UI: a highlighted title message, a
 * percentage of progress toward a promo code's minimum basket, and offer flags. With no
 * newPromoOverrideData it returns an empty, hidden view state. Otherwise it parses the minimum
 * basket from the minbasket text and compares it with the cart cost. From that it computes how
 * much is left to add and picks one of four title strings. Finally it colors the remaining amount
 * and the discount in accent pink.
 */
package com.torletor.platform.available.discounts

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoState
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A discountValue at or above 0.1 counts as an already activated promo code; anything below it
 * gets the apply prompt.
 */
private val PROMO_CODE_ACTIVATED = BigDecimal("0.1")
/**
 * Captures a leading number, with an optional dot or comma decimal part, and an optional suffix,
 * so "1500 ₽" yields "1500" and "₽".
 */
private val NUMBER_WITH_SUFFIX_REGEX = Regex("^\\s*(\\d+(?:[.,]\\d+)?)\\s*(\\S.*)?$")
/**
 * Everything except digits, dots and commas is stripped when reading the minimum basket as a
 * number.
 */
private val NON_NUMERIC_CHARS_REGEX = Regex("[^\\d.,]")

/**
 * Implemented as a plain function from state to view state, so the view model can pass it to
 * mapWithDistinct and also call it directly for the initial value.
 */
class AvailableDiscountsInfoMapper(
    private val context: Context,
    private val logger: LentaLogger,
) : (AvailableDiscountsInfoState) -> AvailableDiscountsInfoViewState {

    override fun invoke(state: AvailableDiscountsInfoState): AvailableDiscountsInfoViewState {
        val discountsInfo = state.discountsInfo
        val cartPromocodeList = discountsInfo.cartPromocodeList
        state.newPromoOverrideData?.let { promoOverrideData ->
            val newPromoOverrideAppliedText = promoOverrideData.minbasket
            val deliveryPrice = discountsInfo.cartCost

            // True when the cart already holds at least one promo code other than the override's
            // own code.
            val isPartialApplied =
                cartPromocodeList?.any { promocode ->
                    promocode.code != promoOverrideData.promoCode
                } == true && cartPromocodeList.isNotEmpty()
            val offerType = promoOverrideData.offerType
            val shouldShowOffer = shouldShowOffer(state.deliveryType, offerType)

            val discount = promoOverrideData.discount.orEmpty()
            var leftForPromoCodeText = ""
            // An empty cart or one already at the minimum shows the raw minbasket text (empty if
            // null); only a cart below the minimum gets a computed remainder.
            if (discountsInfo.cartCost.compareTo(BigDecimal.ZERO) == 0 || discountsInfo.cartCost >= getMinBasketWithoutSymbol(state)) {
                if (newPromoOverrideAppliedText != null) {
                    leftForPromoCodeText = newPromoOverrideAppliedText
                }
            } else {
                try {
                    val (minBasketValue, minBasketSufix) = parse(newPromoOverrideAppliedText.orEmpty())
                    // Example: minbasket "1 500 ₽" and cart cost 1200.40 parse to 1500 and "₽".
                    // The difference 299.60 rounds up to 300, giving "300 ₽".
                    val diff = minBasketValue.subtract(deliveryPrice).setScale(0, RoundingMode.UP)
                    val suffix = minBasketSufix.takeIf { it.isNotBlank() }?.let { " $it" }.orEmpty()
                    leftForPromoCodeText = diff.toPlainString() + suffix
                } catch (e: Exception) {
                    logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                    leftForPromoCodeText = "0"
                }
            }

            // The string resource id is kept next to the formatted text. It later becomes the
            // message key, where 0 stands for no message.
            val title: Pair<Int, String>? = when {
                // The empty-cart check comes first, so an empty cart always gets the empty-cart
                // text even though it also matches the next condition.
                discountsInfo.cartCost.compareTo(BigDecimal.ZERO) == 0 -> {
                    Pair(
                        R.string.lp_available_discounts_empty_cart,
                        context.getString(
                            R.string.lp_available_discounts_empty_cart,
                            leftForPromoCodeText,
                            discount,
                        ),
                    )
                }

                // The cart meets the minimum here. The apply prompt is chosen when discountValue
                // is below 0.1, the activated text when it is at or above 0.1, and a null title
                // leaves an empty message.
                discountsInfo.cartCost.compareTo(BigDecimal.ZERO) == 0 || discountsInfo.cartCost >= getMinBasketWithoutSymbol(state) -> {
                    if (deliveryPrice >= getMinBasketWithoutSymbol(state) && discountsInfo.discountValue < PROMO_CODE_ACTIVATED) {
                        val applyInText = if (state.isCart) {
                            context.getString(R.string.lp_available_discounts_promo_code_apply_in_basket)
                        } else {
                            context.getString(R.string.lp_available_discounts_promo_code_apply_in_catalog)
                        }
                        Pair(
                            R.string.lp_available_discounts_promo_code_apply,
                            context.getString(
                                R.string.lp_available_discounts_promo_code_apply,
                                discount,
                                applyInText,
                            ),
                        )
                    } else if (deliveryPrice >= getMinBasketWithoutSymbol(state) && discountsInfo.discountValue >= PROMO_CODE_ACTIVATED) {
                        Pair(
                            R.string.lp_available_discounts_promo_code_activated,
                            context.getString(
                                R.string.lp_available_discounts_promo_code_activated,
                                discount,
                            ),
                        )
                    } else {
                        null
                    }
                }

                else -> {
                    // A cart below the minimum shows how much more to add and the discount that
                    // would be earned.
                    Pair(
                        R.string.lp_available_discounts_add_for_discount,
                        context.getString(
                            R.string.lp_available_discounts_add_for_discount,
                            leftForPromoCodeText,
                            discount,
                        ),
                    )
                }
            }

            val message: Pair<Int, @Composable () -> AnnotatedString> = if (title == null) {
                Pair(0) { AnnotatedString("") }
            } else {
                val titleText = title.second
                // Each highlight span starts at the first occurrence of its substring in the
                // formatted title.
                val firstSpanStart = titleText.indexOf(leftForPromoCodeText)
                val secondSpanStart = titleText.indexOf(discount)
                // The builder is a composable lambda because it reads LocalAppColors, which is
                // only available during composition.
                val getMessage: @Composable () -> AnnotatedString = {
                    AnnotatedString.Builder().apply {
                        append(titleText)
                        // The remaining amount is highlighted only while the cart is below the
                        // minimum; the discount is highlighted in every non-empty title.
                        if (state.discountsInfo.cartCost < getMinBasketWithoutSymbol(state)) {
                            addStyle(
                                style = SpanStyle(color = LocalAppColors.current.accentPink),
                                start = firstSpanStart,
                                end = firstSpanStart + leftForPromoCodeText.length,
                            )
                        }
                        addStyle(
                            style = SpanStyle(color = LocalAppColors.current.accentPink),
                            start = secondSpanStart,
                            end = secondSpanStart + discount.length,
                        )
                    }.toAnnotatedString()
                }
                Pair(title.first, getMessage)
            }

            return AvailableDiscountsInfoViewState(
                discountTitle = message,
                discountScale = if (deliveryPrice.compareTo(BigDecimal.ZERO) != 0 &&
                    getMinBasketWithoutSymbol(state) > BigDecimal.ZERO
                ) {
                    // Example: cart 1200 and minimum 1500 give 0.8000, times 100 is 80.00, so 80f.
                    // A cart above the minimum gives more than 100. The guard skips division when
                    // either value is zero.
                    deliveryPrice
                        .divide(
                            getMinBasketWithoutSymbol(state),
                            4,
                            RoundingMode.DOWN,
                        )
                        .multiply(BigDecimal(100))
                        .setScale(2, RoundingMode.DOWN)
                        .toFloat()
                } else {
                    0f
                },
                isShowOffer = shouldShowOffer,
                enabledOffer = state.enabledOffer &&
                    !state.isShopCondition &&
                    message.first != 0,
                hideOffer = state.hideOffer,
                notConditionForNewOffer = isPartialApplied,
            )
        }
        // Without promo override data the block is hidden, with no title, no progress and the
        // offer disabled.
        return AvailableDiscountsInfoViewState(
            discountTitle = Pair(0) { AnnotatedString("") },
            discountScale = 0f,
            enabledOffer = false,
            notConditionForNewOffer = false,
            isShowOffer = false,
            hideOffer = true,
        )
    }

    // Returns zero with an empty suffix for blank input, for text the regex does not match, and on
    // any failure.
    private fun parse(s: String): Pair<BigDecimal, String> {
        return try {
            if (s.isBlank()) {
                BigDecimal.ZERO to ""
            } else {
                // Whitespace between digits is removed first, so "1 500 ₽" becomes "1500 ₽" before
                // matching.
                val m = NUMBER_WITH_SUFFIX_REGEX.matchEntire(s.trim().replace(Regex("(?<=\\d)\\s+(?=\\d)"), ""))
                    ?: return BigDecimal.ZERO to ""
                // A comma decimal separator is turned into a dot, so "1,5" parses as 1.5.
                val numberStr = m.groupValues[1].replace(",", ".")
                val value = BigDecimal(numberStr)
                val suffix = m.groupValues[2].trim()
                value to suffix
            }
        } catch (e: Exception) {
            logger.logError(e, owningTeam = ErrorOwningTeam.GR)
            BigDecimal.ZERO to ""
        }
    }

    internal companion object {
        /**
         * Keeps only digits, dots and commas, e.g. "1 500 ₽" becomes "1500". Missing or empty
         * minbasket, or one with no valid number, becomes zero.
         */
        fun getMinBasketWithoutSymbol(state: AvailableDiscountsInfoState): BigDecimal {
            val min = state.newPromoOverrideData?.minbasket.orEmpty()
            val normalized = min.takeIf { it.isNotEmpty() } ?: "0"
            // Text holding both separators, such as "1,500.50", becomes "1.500.50", which
            // toBigDecimalOrNull rejects, so the result is zero.
            val numeric = normalized.replace(NON_NUMERIC_CHARS_REGEX, "").replace(",", ".")
            return numeric.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
    }
}
