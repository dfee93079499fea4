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
 * Turns store state into the screen's view state: the chip row, an optional full-screen error and
 * the flat coupon list.
 */
internal class AllCouponsStateMapper(
    private val context: Context,
    private val deliveryPromocodeBdCouponType: DeliveryPromocodeBdCouponType,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository
) : (AllCouponsStore.State) -> AllCouponsViewState {

    override fun invoke(state: AllCouponsStore.State): AllCouponsViewState {
        with(state) {
            // Positional destructuring binds by the order of State's components, not by property
            // name, so reordering State's fields silently swaps the values here; the eighth
            // component is skipped.
            val (
                lentaGameOffers,
                isLoading,
                receiptCoupons,
                scratchCards,
                singleBirthdayCoupon,
                promoCodes,
                fullScreenError,
                _,
                chipsState,
                preselectedType,
                programScrollToIndex
            ) = state

            val activeChips: MutableList<ChipsViewState.CouponTypeWrapper> = mutableListOf()
            // A birthday coupon overrides everything else: only its chip is shown, always
            // selected, whatever chipsState holds.
            if (singleBirthdayCoupon != null) {
                activeChips.add(
                    ChipsViewState.CouponTypeWrapper(
                        couponType = CouponType.ReceiptCoupon.Birthday,
                        isSelected = true
                    )
                )
            } else {
                // One Receipt chip stands for both receipt coupons and non-partner promo codes, so
                // it is selected when either of those types is.
                if (receiptCoupons.isNotEmpty() || promoCodes.nonPartnerPromoCodes.isNotEmpty()) {
                    activeChips.add(
                        ChipsViewState.CouponTypeWrapper(
                            couponType = CouponType.ReceiptCoupon.Receipt,
                            isSelected = chipsState.selectedCouponType is CouponType.ReceiptCoupon.Receipt ||
                                    chipsState.selectedCouponType is CouponType.PromoCodes.NonPartnerPromoCodes
                        )
                    )
                }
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
                            isSelected = chipsState.selectedCouponType is CouponType.PromoCodes
                        )
                    )
                }
            }
            val chips = activeChips.toImmutableList()
            val chipsRow = ChipsViewState(
                isVisible = isLoading && fullScreenError == null,
                items = chips,
                isTopSpacingVisible = fullScreenError == null && (activeChips.size > 1 || isLoading),
                recalculateSelectedType = chipsState.recalculateSelectedType
            )

            // Present only when the store holds an error, and it carries isLoading through to the
            // error screen.
            val fullscreenErrorState =
                fullScreenError?.let { safeFullScreenError ->
                    AllCouponsViewState.FullScreenErrorViewState(
                        isLoading = isLoading,
                        title = errorTextFormatter.getFullscreenErrorTitle(safeFullScreenError),
                        subtitle = errorTextFormatter.getFullscreenErrorSubtitle(safeFullScreenError)
                    )
                }

            // Loading wins over data, so the skeleton is shown even when the lists are already
            // filled.
            val couponListItems = when {
                isLoading -> {
                    // The skeleton is fixed at ten rows: a TopSpace, then three placeholder
                    // headers with two placeholder items each.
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
                // With nothing to show, the list is empty, with no TopSpace and no end marker.
                receiptCoupons.isEmpty() &&
                        scratchCards.isEmpty() &&
                        promoCodes.partnerPromoCodes.isEmpty() &&
                        promoCodes.nonPartnerPromoCodes.isEmpty() &&
                        lentaGameOffers.isEmpty() -> persistentListOf()
                else -> {
                    buildList {
                        // Tied to the chip row's flag, so the list reserves space only when the
                        // chips ask for it.
                        if (chipsRow.isTopSpacingVisible) add(AllCouponsListItem.TopSpace)

                        // Receipts and non-partner promo codes share one Receipt header, with
                        // receipts listed first.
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
                        // Sections follow the same order as the chips: receipt, game offers,
                        // scratch cards, partner promo codes.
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

                        // Always the last row of a non-empty, non-loading list.
                        add(AllCouponsListItem.EndScrollingMarker)
                    }.toImmutableList()
                }
            }

            return AllCouponsViewState(
                fullScreenError = fullscreenErrorState,
                chipsRow = chipsRow,
                couponsList = couponListItems,
                programScrollToIndex = programScrollToIndex,
                programScrollToType = preselectedType
            )
        }
    }

    /**
     * Maps one wrapper to its list row. Only receipt coupons pass activation progress and get a
     * state-dependent button; the other kinds always get the lp_coupons_show text.
     */
    @Suppress("ComplexMethod")
    fun mapToPlatformCouponListItem(
        couponWrapper: CouponWrappers
    ): PlatformCouponListItem {
        val mapper = couponAndPromoDateMapperRepository

        return when (couponWrapper) {
            is CouponWrappers.Promocode -> {
                couponWrapper.promocode.let { promoCodeWrapper ->
                    promoCodeWrapper.data.promo.let { promo ->
                        PlatformCouponListItem(
                            id = promoCodeWrapper.contentGuid,
                            type = if (promo.isPartner) {
                                CouponType.PromoCodes.PartnerPromoCodes
                            } else {
                                CouponType.PromoCodes.NonPartnerPromoCodes
                            },
                            barcode = promo.idParam.orEmpty(),
                            imageUrl = promo.imageLogoMobile?.getBestImageOrEmpty(),
                            subtitle = promo.subtitle.orEmpty(),
                            dateString = mapper.mapCouponValidityDate(
                                validityStartDate = promo.validityStartDate,
                                validityEndDate = promo.validityEndDate
                            ),
                            checkoutButtonText = context.getString(R.string.lp_coupons_show),
                            labelViewState = promoCodeWrapper.data.promo.discountValue.createDiscountLabel().toMutableList().toImmutableList(),
                            contentGuid = promoCodeWrapper.contentGuid
                        )
                    }
                }
            }

            is CouponWrappers.LentaGameOffer -> {
                couponWrapper.offer.let { offerWrapper ->
                    offerWrapper.data.offer.let { offer ->
                        PlatformCouponListItem(
                            id = offerWrapper.uniqueIdentifier,
                            type = CouponType.LentaGameOffer,
                            barcode = offer.idParam,
                            imageUrl = offer.imageLogoMobile?.getBestImageOrEmpty(),
                            subtitle = offer.subtitle,
                            dateString = mapper.mapCouponValidityDate(
                                validityStartDate = offer.validityStartDate,
                                validityEndDate = offer.validityEndDate
                            ),
                            checkoutButtonText = context.getString(R.string.lp_coupons_show),
                            labelViewState = offerWrapper.data.offer.discountValue.createDiscountLabel().toMutableList().toImmutableList(),
                            contentGuid = offerWrapper.contentGuid
                        )
                    }
                }
            }

            is CouponWrappers.Receipt -> {
                couponWrapper.receipt.let { receipt ->
                    with(receipt.data) {
                        val (startDate, endDate) = when {
                            // Birthday coupons take their dates from pickupBdPromo. Without one,
                            // both dates reach the date mapper as null.
                            receipt.isBirthdayCoupon -> {
                                pickupBdPromo?.let {
                                    it.validityStartDate to it.validityEndDate
                                } ?: (null to null)
                            }

                            else -> {
                                // Other receipt coupons use the dates of their own promo.
                                promo.run {
                                    validityStartDate to validityEndDate
                                }
                            }
                        }

                        PlatformCouponListItem.fromReceipt(
                            context = context,
                            couponWrapper = receipt,
                            activateInProgress = couponWrapper.activatingInProgress,
                            dateString = mapper.mapCouponValidityDate(
                                validityStartDate = startDate,
                                validityEndDate = endDate
                            ),
                            buttonText = context.getString(
                                when {
                                    // Birthday is tested first, so its button reads
                                    // lp_coupons_show whatever promo.enabled holds. Otherwise a
                                    // disabled promo offers activation and an enabled one is shown
                                    // as activated.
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
                            deliveryPromocodeBdCouponType = deliveryPromocodeBdCouponType
                        )
                    }
                }
            }

            is CouponWrappers.Scratchcard -> {
                couponWrapper.scratchcard.let { scratchcardWrapper ->
                    scratchcardWrapper.data.promo.let { promo ->
                        PlatformCouponListItem(
                            id = scratchcardWrapper.uniqueIdentifier,
                            type = CouponType.ScratchCards,
                            barcode = promo.idParam.orEmpty(),
                            imageUrl = promo.teaser,
                            subtitle = promo.subtitle.orEmpty(),
                            dateString = mapper.mapCouponValidityDate(
                                validityStartDate = promo.validityStartDate,
                                validityEndDate = promo.validityEndDate
                            ),
                            checkoutButtonText = context.getString(R.string.lp_coupons_show),
                            labelViewState = promo.discountValue.createDiscountLabel(),
                            contentGuid = scratchcardWrapper.contentGuid
                        )
                    }
                }
            }
        }
    }
}
