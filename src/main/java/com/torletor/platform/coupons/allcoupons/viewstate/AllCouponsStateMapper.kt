/*
 * Turns the coupon store's State into the screen's AllCouponsViewState, which holds a chip row of
 * available coupon types, an optional full-screen error and a flat list of headers, coupon rows,
 * spacers and markers. invoke builds all three from one state snapshot. Each coupon wrapper placed
 * in the list is converted by mapToPlatformCouponListItem, which uses the date mapper for the
 * validity subtitle and Context for button strings. Chips and list sections follow the same order:
 * receipts together with non-partner promo codes, then lentaGameOffers, scratch cards and partner
 * promo codes.
 */
package com.torletor.platform.coupons.allcoupons.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.coupons.api.presentation.createDiscountLabel
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the function type (State) -> AllCouponsViewState, so an instance can be passed
 * wherever such a mapper is expected; all its own fields are read-only, so it keeps no state of
 * its own between calls.
 */
internal class AllCouponsStateMapper(
    private val context: Context,
    private val deliveryPromocodeBdCouponType: DeliveryPromocodeBdCouponType,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository
) : (AllCouponsStore.State) -> AllCouponsViewState {

    override fun invoke(state: AllCouponsStore.State): AllCouponsViewState {
        with(state) {
            // Destructuring is positional and relies on the componentN order of State, so
            // reordering State's properties would silently hand the wrong values to these names;
            // the first and ninth components are not used here.
            val (
                _,
                chipsState,
                receiptCoupons,
                scratchCards,
                promoCodes,
                lentaGameOffers,
                isLoading,
                fullScreenError,
                _,
                singleBirthdayCoupon,
                programScrollToIndex,
                preselectedType
            ) = state

            val activeChips: MutableList<ChipsViewState.CouponTypeWrapper> = mutableListOf()
            // A birthday coupon wins: it yields a single, already selected Birthday chip and skips
            // every other chip, even when the other lists are not empty.
            if (singleBirthdayCoupon != null) {
                activeChips.add(
                    ChipsViewState.CouponTypeWrapper(
                        couponType = CouponType.ReceiptCoupon.Birthday,
                        isSelected = true
                    )
                )
            } else {
                // Receipts and non-partner promo codes share one chip, which counts as selected
                // when either of those two types is the selected one.
                if (receiptCoupons.isNotEmpty() || promoCodes.nonPartnerPromoCodes.isNotEmpty()) {
                    activeChips.add(
                        ChipsViewState.CouponTypeWrapper(
                            couponType = CouponType.ReceiptCoupon.Receipt,
                            isSelected = chipsState.selectedCouponType is CouponType.ReceiptCoupon.Receipt ||
                                    chipsState.selectedCouponType is CouponType.PromoCodes.NonPartnerPromoCodes
                        )
                    )
                }
                // Chip order (receipt, lentaGameOffers, scratch cards, partner promo codes)
                // matches the order of the list sections built below.
                if (lentaGameOffers.isNotEmpty()) {
                    activeChips.add(
                        ChipsViewState.CouponTypeWrapper(
                            couponType = CouponType.LentaGameOffer,
                            isSelected = chipsState.selectedCouponType is CouponType.LentaGameOffer
                        )
                    )
                }
                if (scratchCards.isNotEmpty()) {
                    activeChips.add(
                        ChipsViewState.CouponTypeWrapper(
                            couponType = CouponType.ScratchCards,
                            isSelected = chipsState.selectedCouponType is CouponType.ScratchCards
                        )
                    )
                }
                if (promoCodes.partnerPromoCodes.isNotEmpty()) {
                    activeChips.add(
                        ChipsViewState.CouponTypeWrapper(
                            couponType = CouponType.PromoCodes.PartnerPromoCodes,
                            isSelected = chipsState.selectedCouponType is CouponType.PromoCodes.PartnerPromoCodes
                        )
                    )
                }
            }
            val chips = activeChips.toImmutableList()
            // The chip row shows no loading while a full-screen error exists. It expands only
            // without an error and with more than one chip or while loading. For example, receipts
            // plus scratch cards give two chips and an expanded row; only scratch cards give one
            // chip and a collapsed row; any error collapses it.
            val chipsRow = ChipsViewState(
                isLoading = isLoading && fullScreenError == null,
                availableCouponTypes = chips,
                isExpanded = fullScreenError == null && (activeChips.size > 1 || isLoading),
                recalculateSelectedType = chipsState.recalculateSelectedType
            )

            // Stays null when there is no error; otherwise the formatter derives the title and
            // subtitle from the error, and the current loading flag is carried along.
            val fullscreenErrorState =
                fullScreenError?.let { safeFullScreenError ->
                    AllCouponsViewState.FullScreenErrorViewState(
                        isLoading = isLoading,
                        errorTitle = errorTextFormatter.getFullscreenErrorTitle(safeFullScreenError),
                        errorSubTitle = errorTextFormatter.getFullscreenErrorSubtitle(safeFullScreenError)
                    )
                }

            val couponListItems = when {
                // Loading takes priority over any data already loaded and always yields the same
                // 10-item skeleton: TopSpace, then three groups of one LoadingHeader and two
                // LoadingItems.
                isLoading -> {
                    persistentListOf(
                        // Chips
                        AllCouponsListItem.TopSpace,

                        // First Header
                        AllCouponsListItem.LoadingHeader,
                        AllCouponsListItem.LoadingItem,
                        AllCouponsListItem.LoadingItem,

                        // Second Header
                        AllCouponsListItem.LoadingHeader,
                        AllCouponsListItem.LoadingItem,
                        AllCouponsListItem.LoadingItem,

                        // Third header
                        AllCouponsListItem.LoadingHeader,
                        AllCouponsListItem.LoadingItem,
                        AllCouponsListItem.LoadingItem
                    )
                }
                // When all five coupon lists are empty, the list is empty too, with no TopSpace or
                // EndScrollingMarker.
                receiptCoupons.isEmpty() &&
                        scratchCards.isEmpty() &&
                        promoCodes.partnerPromoCodes.isEmpty() &&
                        promoCodes.nonPartnerPromoCodes.isEmpty() &&
                        lentaGameOffers.isEmpty() -> persistentListOf()
                else -> {
                    buildList {
                        // The spacer is added only when the chip row is expanded, so a single chip
                        // type gives a list that starts directly with its header.
                        if (chipsRow.isExpanded) add(AllCouponsListItem.TopSpace)

                        // Receipts and non-partner promo codes share one Receipt header, with
                        // receipts listed before non-partner promo codes. This matches their
                        // shared chip.
                        if (receiptCoupons.isNotEmpty() || promoCodes.nonPartnerPromoCodes.isNotEmpty()) {
                            add(AllCouponsListItem.HeaderItem(CouponType.ReceiptCoupon.Receipt))
                        }
                        if (receiptCoupons.isNotEmpty()) {
                            addAll(
                                receiptCoupons.map {
                                    AllCouponsListItem.AllCouponsItem(mapToPlatformCouponListItem(it))
                                }
                            )
                        }
                        if (promoCodes.nonPartnerPromoCodes.isNotEmpty()) {
                            addAll(
                                promoCodes.nonPartnerPromoCodes.map {
                                    AllCouponsListItem.AllCouponsItem(mapToPlatformCouponListItem(it))
                                }
                            )
                        }
                        // Each remaining section adds its header only when it has items, so empty
                        // coupon types leave no empty headers.
                        if (lentaGameOffers.isNotEmpty()) {
                            add(AllCouponsListItem.HeaderItem(CouponType.LentaGameOffer))
                            addAll(
                                lentaGameOffers.map {
                                    AllCouponsListItem.AllCouponsItem(
                                        mapToPlatformCouponListItem(
                                            it
                                        )
                                    )
                                }
                            )
                        }
                        if (scratchCards.isNotEmpty()) {
                            add(AllCouponsListItem.HeaderItem(CouponType.ScratchCards))
                            addAll(
                                scratchCards.map {
                                    AllCouponsListItem.AllCouponsItem(
                                        mapToPlatformCouponListItem(
                                            it
                                        )
                                    )
                                }
                            )
                        }
                        if (promoCodes.partnerPromoCodes.isNotEmpty()) {
                            add(AllCouponsListItem.HeaderItem(CouponType.PromoCodes.PartnerPromoCodes))
                            addAll(promoCodes.partnerPromoCodes.map {
                                AllCouponsListItem.AllCouponsItem(
                                    mapToPlatformCouponListItem(it)
                                )
                            })
                        }

                        // Always last in a non-empty, non-loading list. For example, 2 receipts, 1
                        // non-partner promo code and nothing else give one chip, no TopSpace and 5
                        // rows: Receipt header, 3 coupon rows, EndScrollingMarker.
                        add(AllCouponsListItem.EndScrollingMarker)
                    }.toImmutableList()
                }
            }

            // The scroll index and preselected type pass through unchanged from the state.
            return AllCouponsViewState(
                fullScreenErrorViewState = fullscreenErrorState,
                chipsViewState = chipsRow,
                allCoupons = couponListItems,
                scrollToIndexInProgress = programScrollToIndex,
                preselectedType = preselectedType
            )
        }
    }

    /**
     * Converts one coupon wrapper into a list row by dispatching on the wrapper's subtype. Every
     * branch builds its subtitle from a start/end validity pair through the date mapper and reads
     * its button text from string resources. Only the receipt branch picks its button text from
     * the coupon's state and delegates building to fromReceipt.
     */
    @Suppress("ComplexMethod")
    fun mapToPlatformCouponListItem(
        couponWrapper: CouponWrappers
    ): PlatformCouponListItem {
        val mapper = couponAndPromoDateMapperRepository

        return when (couponWrapper) {
            is CouponWrappers.Promocode -> {
                // A promo code's partner flag chooses between the two promo code types.
                // contentGuid serves as both the unique identifier and the content id. A missing
                // idParam or subtitle becomes an empty string, and a missing logo leaves imageUrl
                // null.
                couponWrapper.promocode.let { promoCodeWrapper ->
                    promoCodeWrapper.data.promo.let { promo ->
                        PlatformCouponListItem(
                            uniqueIdentifier = promoCodeWrapper.contentGuid,
                            couponType = if (promo.isPartner) {
                                CouponType.PromoCodes.PartnerPromoCodes
                            } else {
                                CouponType.PromoCodes.NonPartnerPromoCodes
                            },
                            id = promo.idParam.orEmpty(),
                            imageUrl = promo.imageLogoMobile?.getBestImageOrEmpty(),
                            title = promo.subtitle.orEmpty(),
                            subtitle = mapper.mapCouponValidityDate(
                                from = promo.validityStartDate,
                                to = promo.validityEndDate
                            ),
                            btnText = context.getString(R.string.lp_coupons_show),
                            labels = createDiscountLabel(promoCodeWrapper.data.promo.discountValue).toMutableList().toImmutableList(),
                            contentGuid = promoCodeWrapper.contentGuid
                        )
                    }
                }
            }

            is CouponWrappers.LentaGameOffer -> {
                // Unlike promo codes, game offers take uniqueIdentifier and contentGuid from two
                // separate wrapper fields.
                couponWrapper.offer.let { offerWrapper ->
                    offerWrapper.data.offer.let { offer ->
                        PlatformCouponListItem(
                            uniqueIdentifier = offerWrapper.uniqueIdentifier,
                            couponType = CouponType.LentaGameOffer,
                            id = offer.idParam,
                            imageUrl = offer.imageLogoMobile?.getBestImageOrEmpty(),
                            title = offer.subtitle,
                            subtitle = mapper.mapCouponValidityDate(
                                from = offer.validityStartDate,
                                to = offer.validityEndDate
                            ),
                            btnText = context.getString(R.string.lp_coupons_show),
                            labels = createDiscountLabel(offerWrapper.data.offer.discountValue).toMutableList().toImmutableList(),
                            contentGuid = offerWrapper.contentGuid
                        )
                    }
                }
            }

            is CouponWrappers.Receipt -> {
                couponWrapper.receipt.let { receipt ->
                    with(receipt.data) {
                        // Birthday coupons take their validity dates from pickupBdPromo, and both
                        // dates are null when it is absent. Other receipts use the dates of their
                        // promo.
                        val (startDate, endDate) = when {
                            receipt.isBirthdayCoupon -> {
                                pickupBdPromo?.let {
                                    it.validityStartDate to it.validityEndDate
                                } ?: (null to null)
                            }

                            else -> {
                                promo.run {
                                    validityStartDate to validityEndDate
                                }
                            }
                        }

                        // The row shows loading while its activation is in progress, and the
                        // delivery promo code birthday setting is handed through as bdCouponType.
                        PlatformCouponListItem.fromReceipt(
                            context = context,
                            coupon = receipt,
                            isLoading = couponWrapper.activatingInProgress,
                            subtitle = mapper.mapCouponValidityDate(
                                from = startDate,
                                to = endDate
                            ),
                            btnText = context.getString(
                                when {
                                    // The birthday check comes first, so a birthday coupon always
                                    // gets the "show" text whatever its promo's enabled flag. A
                                    // non-birthday coupon whose promo is disabled gets "activate",
                                    // and one whose promo is enabled gets "activated".
                                    receipt.isBirthdayCoupon -> R.string.lp_coupons_show
                                    !receipt.data.promo.enabled -> R.string.lp_coupons_activate
                                    else -> R.string.lp_coupons_activated
                                }
                            ),
                            couponType = if (receipt.isBirthdayCoupon) {
                                CouponType.ReceiptCoupon.Birthday
                            } else {
                                CouponType.ReceiptCoupon.Receipt
                            },
                            bdCouponType = deliveryPromocodeBdCouponType
                        )
                    }
                }
            }

            is CouponWrappers.Scratchcard -> {
                // Scratch cards use the promo teaser as the image instead of a logo, and their
                // discount labels are passed on as createDiscountLabel returns them, without the
                // list conversion the other branches apply.
                couponWrapper.scratchcard.let { scratchcardWrapper ->
                    scratchcardWrapper.data.promo.let { promo ->
                        PlatformCouponListItem(
                            uniqueIdentifier = scratchcardWrapper.uniqueIdentifier,
                            couponType = CouponType.ScratchCards,
                            id = promo.idParam.orEmpty(),
                            imageUrl = promo.teaser,
                            title = promo.subtitle.orEmpty(),
                            subtitle = mapper.mapCouponValidityDate(
                                from = promo.validityStartDate,
                                to = promo.validityEndDate
                            ),
                            btnText = context.getString(R.string.lp_coupons_show),
                            labels = createDiscountLabel(promo.discountValue),
                            contentGuid = scratchcardWrapper.contentGuid
                        )
                    }
                }
            }
        }
    }
}
