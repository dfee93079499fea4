/*
 * Turns a coupons widget state into the view state the widget renders. Hidden and Loading phases
 * pass straight through. The Content phase merges receipt coupons, non-partner promo codes, game
 * offers, scratch cards and partner promo codes, in that order, into one item list, and hides the
 * widget if that list is empty. Filter chips are then built, one for each group that has items,
 * with their selection taken from the state's selectedCouponType.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItemMapper
import com.torletor.platform.coupons.api.presentation.createDiscountLabel
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState
import com.torletor.uikit.components.CouponChips
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.time.format.DateTimeFormatter

/**
 * Implemented as a function type, so it can be passed wherever a lambda from CmsCouponsWidgetState
 * to a widget view state is expected. Context supplies every string resource.
 */
internal class CouponsWidgetViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
) : (CmsCouponsWidgetState) -> CmsBaseWidgetViewState<CouponsWidgetContentViewState> {

    /**
     * Built once per mapper from the same context and toggles, and reused for both non-partner and
     * partner promo codes.
     */
    private val couponListItemMapper = PlatformCouponListItemMapper(context, togglesRepository)

    override fun invoke(state: CmsCouponsWidgetState): CmsBaseWidgetViewState<CouponsWidgetContentViewState> {
        // Read before the phase switch because both the chip selection flags and
        // selectedFilterChipType in the result depend on it.
        val selectedCouponType = state.selectedCouponType
        return when (val widgetPhase = state.base.phase) {
            is WidgetPhase.Hidden -> CmsBaseWidgetViewState.Hidden
            is WidgetPhase.Loading -> CmsBaseWidgetViewState.Loading
            is WidgetPhase.Content -> {
                val data = widgetPhase.data
                val coupons = data.coupons
                // Null whenever coupons is null, and each group below then falls back to nothing
                // through mapCoupons.
                val promocodes = coupons?.promoCodes

                // A null list maps to an empty list, so a missing group adds nothing instead of
                // throwing. For example, null receiptCoupons gives emptyList(), and addAll of it
                // is a no-op.
                fun <T, R> List<T>?.mapCoupons(mapper: (T) -> R): List<R> = this?.map(mapper) ?: emptyList()

                // The order of the addAll calls fixes the display order. The list is not narrowed
                // by selectedCouponType here.
                val allCoupons: ImmutableList<PlatformCouponListItem> = buildList {
                    // Each element destructures into the receipt and its activatingInProgress
                    // flag, which is forwarded to fromReceipt.
                    coupons?.receiptCoupons.mapCoupons { (receipt, activatingInProgress) ->
                        val formatter = DateTimeFormatter.ofPattern("dd.MM")
                        // Birthday coupons take their dates from data.pickupBdPromo, which may be
                        // null and then yields two null dates. Other coupons take their dates from
                        // data.promo.
                        val (validityStartDate, validityEndDate) = with(receipt) {
                            if (isBirthdayCoupon) {
                                this.data.pickupBdPromo.let { pickupBdPromo ->
                                    pickupBdPromo?.validityStartDate to pickupBdPromo?.validityEndDate
                                }
                            } else {
                                this.data.promo.let { pickupPromo ->
                                    pickupPromo.validityStartDate to pickupPromo.validityEndDate
                                }
                            }
                        }

                        // Both dates are required. If either is missing, the date text is an empty
                        // string rather than a half-filled range. The pattern prints a two-digit
                        // day and month with no year.
                        val date = if (validityStartDate != null && validityEndDate != null) {
                            context.getString(
                                R.string.lp_coupons_valid_dates,
                                validityStartDate.format(formatter),
                                validityEndDate.format(formatter)
                            )
                        } else {
                            ""
                        }

                        val actionTitle = context.getString(
                            when {
                                // The first matching branch wins. Birthday coupons always show
                                // "show", whatever their active flag. Other coupons show
                                // "activate" while the coupon is not active and "activated" once
                                // it is.
                                receipt.isBirthdayCoupon -> R.string.lp_coupons_show
                                receipt.isActive.not() -> R.string.lp_coupons_activate
                                else -> R.string.lp_coupons_activated
                            },
                        )
                        // The coupon type follows the birthday flag: Birthday for birthday
                        // coupons, Receipt otherwise. The toggle is read again for every receipt
                        // coupon.
                        PlatformCouponListItem.fromReceipt(
                            context,
                            receipt,
                            activatingInProgress,
                            date,
                            actionTitle,
                            if (receipt.isBirthdayCoupon) CouponType.ReceiptCoupon.Birthday else CouponType.ReceiptCoupon.Receipt,
                            togglesRepository.expDeliveryPromocodeBdCoupon()
                        )
                    }.let(::addAll)

                    // These come right after the receipt coupons, which matches the first chip,
                    // since that chip covers both groups.
                    promocodes?.nonPartnerPromoCodes.mapCoupons { promocode ->
                        couponListItemMapper.fromPromoCode(promocode)
                    }.let(::addAll)

                    // Game offers always use the lp_coupons_show button text. imageUrl stays null
                    // when the offer has no mobile logo.
                    coupons?.lentaGameOffers.mapCoupons { (offer) ->
                        PlatformCouponListItem(
                            uniqueIdentifier = offer.uniqueIdentifier,
                            couponType = CouponType.LentaGameOffer,
                            id = offer.data.offer.idParam,
                            imageUrl = offer.data.offer.imageLogoMobile?.getBestImageOrEmpty(),
                            title = offer.data.offer.subtitle,
                            subtitle = PlatformCouponListItemMapper.mapValidityDate(
                                context,
                                offer.data.offer.validityStartDate,
                                offer.data.offer.validityEndDate
                            ),
                            btnText = context.getString(R.string.lp_coupons_show),
                            labels = createDiscountLabel(offer.data.offer.discountValue).toImmutableList(),
                            contentGuid = offer.contentGuid,
                        )
                    }.let(::addAll)

                    // A missing idParam or subtitle becomes an empty string, and the teaser serves
                    // as the image.
                    coupons?.scratchCards.mapCoupons { (scratchcard) ->
                        PlatformCouponListItem(
                            uniqueIdentifier = scratchcard.uniqueIdentifier,
                            couponType = CouponType.ScratchCards,
                            id = scratchcard.data.promo.idParam.orEmpty(),
                            imageUrl = scratchcard.data.promo.teaser,
                            title = scratchcard.data.promo.subtitle.orEmpty(),
                            subtitle = PlatformCouponListItemMapper.mapValidityDate(
                                context,
                                scratchcard.data.promo.validityStartDate,
                                scratchcard.data.promo.validityEndDate
                            ),
                            btnText = context.getString(R.string.lp_coupons_show),
                            labels = createDiscountLabel(scratchcard.data.promo.discountValue),
                            contentGuid = scratchcard.contentGuid,
                        )
                    }.let(::addAll)

                    promocodes?.partnerPromoCodes.mapCoupons { promocode ->
                        couponListItemMapper.fromPromoCode(promocode)
                    }.let(::addAll)
                }.toImmutableList()

                // This returns from invoke itself, not just from the branch. A Content phase with
                // no items in any group hides the widget, and no chips are built.
                if (allCoupons.isEmpty()) {
                    return CmsBaseWidgetViewState.Hidden
                }

                val chips = buildList<CouponChips<CouponType>> {
                    // Chips need both coupons and promocodes. If either is null, the builder exits
                    // early and the chip list is empty, even when allCoupons is not.
                    if (coupons == null || promocodes == null) return@buildList

                    // One chip stands for two groups. It appears when there is at least one
                    // receipt coupon or non-partner promo code. It counts as selected for any
                    // ReceiptCoupon subtype, such as Receipt or Birthday, and for
                    // NonPartnerPromoCodes.
                    if (coupons.receiptCoupons.isNullOrEmpty().not() || promocodes.nonPartnerPromoCodes.isNotEmpty()) {
                        add(
                            CouponChips(
                                couponType = CouponType.ReceiptCoupon.Receipt,
                                chipsState = ChipsState.Content(
                                    ChipsData(
                                        chipsText = context.getString(R.string.lp_cms_coupons_chips_coupons),
                                        isChipsSelected = selectedCouponType is CouponType.ReceiptCoupon
                                                || selectedCouponType is CouponType.PromoCodes.NonPartnerPromoCodes
                                    )
                                ),
                            )
                        )
                    }
                    // Each remaining chip appears only when its own group is non-empty, so the
                    // chip order mirrors the item order above.
                    if (coupons.lentaGameOffers.isNotEmpty()) {
                        add(
                            CouponChips(
                                couponType = CouponType.LentaGameOffer,
                                chipsState = ChipsState.Content(
                                    ChipsData(
                                        chipsText = context.getString(R.string.lp_cms_coupons_chips_lenta_game_offers),
                                        isChipsSelected = selectedCouponType is CouponType.LentaGameOffer
                                    )
                                ),
                            )
                        )
                    }
                    // This chip is selected only when the selection equals ScratchCards. A null
                    // selection leaves every chip unselected.
                    if (coupons.scratchCards.isNotEmpty()) {
                        add(
                            CouponChips(
                                couponType = CouponType.ScratchCards,
                                chipsState = ChipsState.Content(
                                    ChipsData(
                                        chipsText = context.getString(R.string.lp_cms_coupons_chips_surprise_cards),
                                        isChipsSelected = selectedCouponType == CouponType.ScratchCards
                                    )
                                ),
                            )
                        )
                    }
                    // This chip is selected only for PartnerPromoCodes. Selecting
                    // NonPartnerPromoCodes marks the first chip instead.
                    if (promocodes.partnerPromoCodes.isNotEmpty()) {
                        add(
                            CouponChips(
                                couponType = CouponType.PromoCodes.PartnerPromoCodes,
                                chipsState = ChipsState.Content(
                                    ChipsData(
                                        chipsText = context.getString(R.string.lp_cms_coupons_chips_partners),
                                        isChipsSelected = selectedCouponType == CouponType.PromoCodes.PartnerPromoCodes
                                    )
                                ),
                            )
                        )
                    }
                }.toImmutableList()

                // The state's selection, possibly null, is passed through unchanged alongside the
                // full, unfiltered coupon list.
                CouponsWidgetContentViewState(
                    coupons = allCoupons,
                    chips = chips,
                    selectedFilterChipType = selectedCouponType,
                ).let { CmsBaseWidgetViewState.Content(it) }
            }
        }
    }
}
