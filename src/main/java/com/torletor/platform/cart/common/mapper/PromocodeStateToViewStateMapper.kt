/*
 * Turns cart promo-code and loyalty-points state into view state for the cart's combined promo and
 * points block, and builds the savings and promo-terms text it shows. map reads PromoState and
 * PointsState and picks the promo row's icon, center text and trailing control. It then picks the
 * points row's title, subtitle and trailing control on its own, and wraps both rows with the
 * isEnabled flag. All amounts are formatted through one PricesStateMapper built from the same
 * Context, and the experiment toggle is read from TogglesRepository on every map call.
 */
package com.torletor.platform.cart.common.mapper

import android.content.Context
import com.lansatec.core.price.OptionalFractionPartFormatter
import com.lansatec.core.price.PriceFormatter
import com.lansatec.core.price.hasFractionalPart
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.mvi.state.PointsState
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.common.viewstate.promo.PointsViewState
import com.torletor.platform.cart.common.viewstate.promo.PromoAndPointsViewState
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.entity.PromocodeAction
import com.torletor.platform.cart.entity.PromocodeDiscountType
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal

class PromocodeStateToViewStateMapper(
    val context: Context,
    val togglesRepository: TogglesRepository
) {

    /**
     * Created once per mapper from the same Context and reused by every formatting call below.
     */
    val pricesStateMapper = PricesStateMapper(context)

    /**
     * Returns null for a missing or zero cost, so the view can drop the savings line. hasPromo
     * only chooses which string wraps the formatted amount; map calls it twice, with false for
     * promoDescription and true for savedTitle.
     */
    fun getPromoDescription(cartCost: BigDecimal?, hasPromo: Boolean): String? {
        return when {
            // compareTo ignores scale, so any zero such as 0.00 gives null here.
            cartCost == null || cartCost.compareTo(BigDecimal.ZERO) == 0 -> null
            else -> if (hasPromo)
                context.getString(R.string.lp_cart_save_short, pricesStateMapper.formatCost(cartCost, null))
            else
                context.getString(R.string.lp_cart_save_with_promo, pricesStateMapper.formatCost(cartCost, null))
        }
    }

    /**
     * Only the first action is read, and an empty list gives "". Free delivery takes precedence
     * over any discount. A discount is shown only when it is positive and its type is PERCENT or
     * ABSOLUTE; otherwise promoInfo stays empty and the result may be just the minimum-cost text.
     */
    fun getPromoSubtitle(promocodeActions: List<PromocodeAction>): String {
        val action = promocodeActions.firstOrNull() ?: return ""

        var promoInfo = ""
        val minCost = action.minCost
        val discountType = action.discountType
        val discount = action.discount
        val freeDelivery = action.freeDelivery
        if (freeDelivery) {
            promoInfo = context.getString(R.string.lp_cart_free_delivery)
        } else if (discount > BigDecimal.ZERO && discountType == PromocodeDiscountType.PERCENT) {
            // toInt drops the fraction, so a percent discount of 7.9 is shown as 7.
            promoInfo = context.getString(R.string.lp_cart_discount_percent, discount.toInt())
        } else if (discount > BigDecimal.ZERO && discountType == PromocodeDiscountType.ABSOLUTE) {
            promoInfo = context.getString(
                R.string.lp_cart_discount_absolute,
                pricesStateMapper.formatCostWithOptionalFractionPart(discount)
            )
        }
        // A positive minCost appends its sentence to whatever promoInfo holds. For example,
        // PERCENT 10 with minCost 1500 gives the percent text followed by the minimum-cost text,
        // while minCost 0 leaves the percent text alone.
        return promoInfo.let {
            if (minCost > BigDecimal.ZERO) {
                val discountMinCost = pricesStateMapper.formatCostWithOptionalFractionPart(minCost)
                it + context.getString(R.string.lp_cart_discount_min_cost, discountMinCost)
            } else {
                it
            }
        }
    }

    /**
     * Builds the promo row and the points row independently, except that isExperimentEnabled is
     * false only when the promo block has content and the toggle is on, and in that case the
     * points row is shown locked with a promo-specific subtitle.
     */
    @Suppress("LongParameterList", "LongMethod")
    fun map(
        isActionAllowed: Boolean,
        promo: PromoState,
        points: PointsState,
        isPromoCodeHidden: Boolean,
        isPromoCodeEditable: Boolean
    ): PromoAndPointsViewState {
        val cartCost = promo.discountValue
        val isPromoOrDiscountsLoading = promo.isLoading
        val promocode = promo.activePromocode
        val promocodeList = promo.cartPromocodeList
        val inputPromocode = promo.promocode
        val appliablePointsBoolean = points.isApplied
        val pointsLoaded = points.isLoading
        val isPromoAndPointsExpEnabled = togglesRepository.expPromoAndBonus()
        // Only the applied code, the cart promo list and the action list count here, so a code
        // typed but not yet applied still leaves the block empty.
        val isPromoBlockEmpty = promocode.isNullOrEmpty() &&
            promocodeList.isNullOrEmpty() &&
            promo.promocodeActionList.isNullOrEmpty()

        val appliablePoints = points.appliablePoints
        val appliablePercent = points.appliablePercent
        val isLimitApplyPointsEnabled = points.isLimitApplyPointsExperimentEnabled
        val isUsePointAccess = points.isUsePointAccess
        val deltaMinimalCost = points.deltaMinimalCost

        // Маркер группы эксперимента
        val isExperimentEnabled = isPromoBlockEmpty || !isPromoAndPointsExpEnabled

        val body: PromoViewState.PromoIconStart
        val center: PromoViewState.PromoCenter
        val end: PromoViewState.PromoEnd

        if (isPromoBlockEmpty) {
            with(PlatformPaletteContainer.get()) {
                body = PromoViewState.PromoIconStart.Default(drawables.promo)
                center = with(context) {
                    // && binds tighter than ||, so this reads as (editable and input typed) or
                    // code applied. The applied code is shown in preference to the typed one.
                    if (isPromoCodeEditable && inputPromocode != null || promocode != null) {
                        PromoViewState.PromoCenter.Default(
                            promoCode = promocode ?: inputPromocode,
                            promoSubtitle = null,
                            promoDescription = null,
                            savedTitle = null
                        )
                    } else if (
                        appliablePointsBoolean == true &&
                        isPromoAndPointsExpEnabled
                    ) {
                        PromoViewState.PromoCenter.Default(
                            promoCode = getString(R.string.lp_cart_summary_promo_title),
                            promoSubtitle = null,
                            promoDescription = null,
                            savedTitle = null
                        )
                    } else {
                        PromoViewState.PromoCenter.Default(
                            promoCode = getString(R.string.lp_cart_summary_promo_title),
                            promoSubtitle = null,
                            promoDescription = null,
                            savedTitle = null
                        )
                    }
                }
                // Checks run in order. Loading always wins, since isLoading is compared to true
                // and null counts as not loading. Next comes Apply for a typed but unapplied code.
                // Applied points then give Icon when the toggle is off and Locked when it is on.
                end = if (isPromoOrDiscountsLoading == true) {
                    PromoViewState.PromoEnd.Progress
                } else if (isPromoCodeEditable && inputPromocode != null && promocode == null) {
                    // если промокод не применен, а код в поле ввода есть.
                    PromoViewState.PromoEnd.Apply
                } else if (appliablePointsBoolean == true && !isPromoAndPointsExpEnabled) {
                    // Баллы применены, эксперимент выключен
                    PromoViewState.PromoEnd.Icon
                } else if (appliablePointsBoolean == true) {
                    PromoViewState.PromoEnd.Locked
                } else {
                    PromoViewState.PromoEnd.Icon
                }
            }
        } else {
            // A non-empty promo block swaps the palette icon for a fixed check drawable.
            body = PromoViewState.PromoIconStart.Default(R.drawable.lp_core_uikit_check_maingeen_24)
            center = with(context) {
                // Falls back in three steps: the typed input (only when editable and nothing is
                // applied), then the applied code unless hidden, then the first cart promo's code.
                // For example, not editable, hidden, and a list whose first code is A gives A.
                PromoViewState.PromoCenter.Default(
                    promoCode = (if (isPromoCodeEditable && promocode == null) {
                        // Поле ввода промокода
                        inputPromocode
                    } else {
                        null
                    }) ?: (if (!isPromoCodeHidden) {
                        // Примененный промокод, если он не скрыт
                        promocode
                    } else {
                        null
                    }) ?: promocodeList?.firstOrNull()?.code,
                    promoSubtitle = promocodeList?.firstOrNull()?.briefTerms,
                    promoDescription = getPromoDescription(cartCost, false),
                    savedTitle = getPromoDescription(cartCost, true)
                )
            }
            // Unlike the empty-block case, Apply also requires the cart promo list to be null or
            // empty.
            val isApplyingPromo = inputPromocode != null && promocode == null && promocodeList.isNullOrEmpty()
            end = if (isPromoOrDiscountsLoading == true) {
                PromoViewState.PromoEnd.Progress
            } else if (isPromoCodeEditable && isApplyingPromo) {
                // Если нет применненого промокода,
                // а поле ввода не пустое
                PromoViewState.PromoEnd.Apply
            } else {
                PromoViewState.PromoEnd.Action
            }
        }
        // The points row is hidden, shown with amounts, or shown as a generic loyalty prompt,
        // depending on appliablePoints, the access flags and the error and loading state.
        val pointsBodyTitle: String?
        val pointsBodySubtitle: String?
        val pointsEndValue: PointsViewState.PointsEnd?

        if ((appliablePoints != null && appliablePoints.compareTo(BigDecimal.ZERO) == 0) ||
            (!isLimitApplyPointsEnabled && isUsePointAccess == false)
        ) {
            // Hidden when the applicable amount is exactly zero at any scale, or when the limit
            // experiment is off and access is explicitly false; a null access flag does not hide
            // it.
            pointsBodyTitle = null
            pointsBodySubtitle = null
            pointsEndValue = null
        } else if (appliablePoints != null) {
            // With the limit experiment on, the title varies by whether the amount has a fraction
            // and by access; with it off, only the enabled strings are used.
            pointsBodyTitle = if (isLimitApplyPointsEnabled) {
                val isDecimal = hasFractionalPart(2, appliablePoints)
                val pointsFormatted = OptionalFractionPartFormatter.format(2, appliablePoints)
                // Plural resources take an Int quantity, so they are used only for whole amounts,
                // where toInt loses nothing. Amounts with a fraction go to plain decimal strings
                // instead.
                if (!isDecimal) {
                    if (isUsePointAccess == false) {
                        context.resources.getQuantityString(
                            R.plurals.lp_cart_points_use_disable_title,
                            appliablePoints.toInt(),
                            pointsFormatted
                        )
                    } else {
                        context.resources.getQuantityString(
                            R.plurals.lp_cart_points_use_enabled_title,
                            appliablePoints.toInt(),
                            pointsFormatted
                        )
                    }
                } else {
                    if (isUsePointAccess == false) {
                        context.getString(
                            R.string.lp_cart_points_use_disabled_decimal,
                            pointsFormatted
                        )
                    } else {
                        context.getString(
                            R.string.lp_cart_points_use_enabled_decimal,
                            pointsFormatted
                        )
                    }
                }
            } else {
                val isPointsDecimal = hasFractionalPart(2, appliablePoints)
                val pointsFormatted = OptionalFractionPartFormatter.format(2, appliablePoints)
                if (isPointsDecimal) {
                    context.getString(
                        R.string.lp_cart_points_use_enabled_decimal,
                        pointsFormatted
                    )
                } else {
                    context.resources.getQuantityString(
                        R.plurals.lp_cart_points_use_enabled_title,
                        appliablePoints.toInt(),
                        pointsFormatted
                    )
                }
            }
            // A missing percent or minimal-cost delta is formatted as zero rather than leaving the
            // subtitle without a value.
            val percent = appliablePercent ?: BigDecimal.ZERO
            val minCost = deltaMinimalCost ?: BigDecimal.ZERO
            val pricePercentageFormatter = PriceFormatter.create("#,0")
            val percentFormatted = pricePercentageFormatter.format(percent)
            // The promo-blocked subtitle wins over everything else. When the limit experiment is
            // on and access is false, the subtitle shows the remaining minimal cost and the
            // percent. Every other case shows only the percent.
            pointsBodySubtitle = when {
                !isExperimentEnabled -> {
                    // Если есть промокод и эксперимент включен
                    context.getString(R.string.lp_cart_points_apply_disable_by_promo_subtitle)
                }
                isLimitApplyPointsEnabled -> {
                    if (isUsePointAccess == false) {
                        context.getString(
                            R.string.lp_cart_points_apply_disable_subtitle,
                            pricesStateMapper.formatCost(minCost, null),
                            percentFormatted
                        )
                    } else {
                        context.getString(R.string.lp_cart_points_subtitle, percentFormatted)
                    }
                }
                else ->
                    context.getString(R.string.lp_cart_points_subtitle, percentFormatted)
            }
            // Loading goes first, then Locked when a promo blocks points, then None when the limit
            // experiment denies access. Otherwise a Switch is shown, checked only when isApplied
            // is true, with null treated as unchecked.
            pointsEndValue = if (pointsLoaded) {
                PointsViewState.PointsEnd.Loading
            } else if (!isExperimentEnabled) {
                // Если есть промокод и эксперимент включен
                PointsViewState.PointsEnd.Locked
            } else if (isLimitApplyPointsEnabled && isUsePointAccess == false) {
                PointsViewState.PointsEnd.None
            } else {
                PointsViewState.PointsEnd.Switch(isChecked = appliablePointsBoolean ?: false)
            }
        } else if (points.isError || pointsLoaded) {
            pointsBodyTitle = context.getString(R.string.lp_cart_loyality_point_title)
            pointsBodySubtitle = context.getString(R.string.lp_cart_loyality_point_subtitle)
            pointsEndValue = if (pointsLoaded) PointsViewState.PointsEnd.Loading else PointsViewState.PointsEnd.Action
        } else {
            // With no amount, no error and no load in progress, the points row is left empty.
            pointsBodyTitle = null
            pointsBodySubtitle = null
            pointsEndValue = null
        }

        // isActionAllowed is passed straight through as isEnabled and affects none of the choices
        // above.
        return PromoAndPointsViewState(
            isEnabled = isActionAllowed,
            promoViewState = PromoViewState(body, center, end),
            pointsViewState = PointsViewState(
                pointsBodyTitle,
                pointsBodySubtitle,
                pointsEndValue
            )
        )
    }
}
