/*
 * Turns a FullScreenCouponsState into the FullScreenCouponsViewState for one full-screen coupon.
 * Helper mappers are built once from the context and injected dependencies. Each invoke call then
 * runs them over the same state and joins their results in one constructor call. Birthday receipt
 * coupons also get a pickup promo section and an optional rules bottom sheet, and both follow the
 * delivery-promocode toggle. The goods listing goes through ListingViewMapper. The stamps bottom
 * sheet is built from the same animated goods list.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.ActionMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.BannerImageMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.BarCodeMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.DAY_FORMAT
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.DialogMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.PickupBirthdayPromoMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.ToolBarMapper
import com.torletor.platform.coupons.fullscreencoupons.viewstate.mapper.ValidToMapper
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * Only togglesRepository and context are kept as properties. The other constructor dependencies
 * are used once, to build the helper mappers below, so callers never pass them on each call.
 */
class FullScreenCouponsStateToViewStateMapper(
    private val togglesRepository: TogglesRepository,
    private val context: Context,
    goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    listingErrorTextFormatter: ListingErrorTextFormatter,
    pricesStateMapper: PricesStateMapper,
    cartCache: CartCache,
    brandConfigProvider: BrandConfigProvider
) : (FullScreenCouponsState) -> FullScreenCouponsViewState {

    /**
     * These helpers are created once per instance and reused on every invoke call. Those that
     * format text all share the one injected context.
     */
    private val validToMapper =
        ValidToMapper(context)
    private val actionMapper =
        ActionMapper(
            context = context
        )
    /**
     * ToolBarMapper is referenced directly rather than constructed, and is called as a function
     * with the state.
     */
    private val toolBarMapper =
        ToolBarMapper
    private val dialogMapper =
        DialogMapper(
            context = context
        )
    private val birthdayPromoMapper =
        PickupBirthdayPromoMapper(
            context = context
        )
    /**
     * ListingViewStateMapper gets the listing, goods, toggle, cart and brand dependencies here, so
     * ListingViewMapper only needs the state and a flag per call.
     */
    private val listingViewMapper =
        ListingViewMapper(
            listingViewStateMapper = ListingViewStateMapper(
                context = context,
                errorTextFormatter = listingErrorTextFormatter,
                goodsToVerticalProductPreviewMapper = goodsToVerticalProductPreviewMapper,
                togglesRepository = togglesRepository,
                cartCache = cartCache,
                brandConfigProvider = brandConfigProvider
            )
        )

    /**
     * StampsTabsCreator is the only user of pricesStateMapper, which is otherwise not kept.
     */
    private val stampsMapperBottomSheetMapper = StampsBottomSheetViewStateMapper(
        stampsTabsCreator = StampsTabsCreator(context, pricesStateMapper),
        togglesRepository = togglesRepository
    )

    /**
     * Every section is derived from the same state and passed to the view state at the end. The
     * toggle value is read once per call and shared by the birthday promo branches.
     */
    override fun invoke(state: FullScreenCouponsState): FullScreenCouponsViewState {
        val toolbarViewState: FullScreenCouponsViewState.ToolBarViewState = toolBarMapper(state)
        val couponViewState: FullScreenCouponsState.CouponState? = state.couponState
        // With no coupon state, the banner mapper receives null instead of a coupon.
        val bannerImageViewState: FullScreenCouponsViewState.BannerImageViewState =
            BannerImageMapper.invoke(couponViewState?.coupon)
        val barCodeViewState: FullScreenCouponsViewState.BarCodeViewState = BarCodeMapper.invoke(state)
        val validToViewState = validToMapper(state)
        // The rules text comes from a different field for each coupon subtype. A Subscription
        // without subscription data, or no coupon at all, yields null, and the trailing elvis
        // turns both into an empty string.
        val ruleText: String = when (val coupon = couponViewState?.coupon) {
            is ReceiptCoupon -> coupon.data.promo.rulesFull
            is PromoCode -> coupon.data.promo.rulesFull
            is ScratchCard -> coupon.data.promo.rulesFull
            is LentaGameOffer -> coupon.data.offer.rulesFull
            is Subscription -> {
                coupon.data.subscription?.rulesFull
            }
            null -> {
                null
            }
        } ?: ""
        val actionViewState = actionMapper(state)
        val dialogViewState = dialogMapper(state)
        // Only scratch cards can allow transfer. Any other coupon type, or a missing coupon, gives
        // false.
        val isTransferAllowed =
            (couponViewState?.coupon as? ScratchCard)?.data?.promo?.isTransferAllowed ?: false
        val isBirthdayCoupon = state.isBirthdayCoupon
        val isSubscriptionCoupon = state.isSubscriptionCoupon
        val isRulesExpanded = state.isRulesExpanded

        val listingViewState = listingViewMapper(state, false)

        // A new BottomSheetVisibilityState is created on each call and seeded from the state's
        // visibility flag, then passed with the animated goods to the stamps mapper.
        val goodsAndOfferIds = state.goodsItemsState.getUpdatedGoodsWithAnimation()
        val tabIndex = state.stampsState.stampsBottomSheetState
        val visibilityState = BottomSheetVisibilityState()
            .update(state.stampsBottomSheetVisibilityState.isVisible)

        val stampsBottomSheetViewState = stampsMapperBottomSheetMapper.map(
            goodsWithAnimation = goodsAndOfferIds,
            state = tabIndex,
            bottomSheetVisibilityState = visibilityState
        )
        val isShowMoreBtn = state.isShowMoreBtn
        val deliveryType = state.deliveryType
        val promoType = togglesRepository.expDeliveryPromocodeBdCoupon()
        // Zero is the threshold in hasPromoCode: a promo code counts only when it is longer than
        // this.
        val promoCodeLength = 0
        // The pickup birthday section exists only for a ReceiptCoupon whose isBirthdayCoupon is
        // true. Every other coupon, and no coupon, leaves it null.
        val birthdayPromoViewState = couponViewState?.coupon?.let { coupon ->
            when (coupon) {
                is ReceiptCoupon -> {
                    if (coupon.isBirthdayCoupon) {
                        val pickupBdPromo = coupon.data.pickupBdPromo
                        val validFrom = pickupBdPromo?.validityStartDate
                        val validTo = pickupBdPromo?.validityEndDate
                        // Dates are shown only when both start and end are present. Otherwise
                        // isShow is false and both texts are empty strings. The subtitle wraps
                        // the same formatted range string as the month line.
                        val validToViewState =
                            if (validFrom != null && validTo != null)
                                FullScreenCouponsViewState.ValidToViewState(
                                    isShow = true,
                                    title =
                                        context.getString(
                                            R.string.lp_coupons_valid_dates,
                                            validFrom.format(DAY_FORMAT),
                                            validTo.format(DAY_FORMAT)
                                        ),
                                    subTitle =
                                        context.getString(
                                            R.string.lp_coupons_valid_to_subtitle,
                                            context.getString(
                                                R.string.lp_coupons_valid_dates,
                                                validFrom.format(DAY_FORMAT),
                                                validTo.format(DAY_FORMAT)
                                            )
                                        )
                                )
                            else
                                FullScreenCouponsViewState.ValidToViewState(
                                    isShow = false,
                                    title = "",
                                    subTitle = ""
                                )

                        val barCodeTitle = context.getString(R.string.lp_coupons_pickup_barcode_title)
                        // A missing pickupBdPromo does not drop the section. Every text falls back
                        // to an empty string, and the promo code block is hidden.
                        val barCodeRules = pickupBdPromo?.barcodeRules.orEmpty()
                        // TEST_2 and TEST_3 get the full promo code title. DEFAULT and any other
                        // toggle value get the short title.
                        val promoCodeTitle =
                            if (promoType == DeliveryPromocodeBdCouponType.TEST_2 ||
                                promoType == DeliveryPromocodeBdCouponType.TEST_3
                            ) {
                                context.getString(R.string.lp_coupons_pickup_promocode_title_full)
                            } else {
                                context.getString(R.string.lp_coupons_pickup_promocode_title)
                            }
                        val promoCode = pickupBdPromo?.promoCode
                        // Elvis binds tighter than the comparison, so this reads (length ?: 0) >
                        // 0. For example, "AB12" gives 4 > 0, which is true; null gives 0 > 0,
                        // which is false; an empty string is also false.
                        val hasPromoCode = promoCode?.length ?: promoCodeLength > promoCodeLength
                        // The promo code reuses the barcode view state with isPromoCode set. The
                        // code text is not shown, the action is shown, fullscreen is off and no
                        // code format is set. A null promo code becomes an empty string.
                        val barCodeViewState = FullScreenCouponsViewState.BarCodeViewState(
                            isShow = hasPromoCode,
                            canOpenFullscreen = false,
                            code = promoCode.orEmpty(),
                            formattedCode = promoCode.orEmpty(),
                            isQrCode = false,
                            isPromoCode = true,
                            isShowAction = true,
                            isShowCode = false,
                            codeFormat = null
                        )
                        val promocodeRules = pickupBdPromo?.promoCodeRules.orEmpty()
                        // DEFAULT uses the plain detailsText. Any other toggle value uses
                        // detailsTextWithPromoCode. Each falls back to an empty string.
                        val detailsText =
                            if (promoType == DeliveryPromocodeBdCouponType.DEFAULT)
                                pickupBdPromo?.detailsText.orEmpty()
                            else
                                pickupBdPromo?.detailsTextWithPromoCode.orEmpty()

                        val isPickupOrShop = deliveryType.isPickupOrShop()

                        // The info icon shows only under TEST_2 or TEST_3, and only when
                        // detailsTextWithPromoCode has non-blank text. For example, TEST_3 with "
                        // " gives false.
                        val isShowDetailsWithPromocode = promoType.let {
                            (it == DeliveryPromocodeBdCouponType.TEST_2 || it == DeliveryPromocodeBdCouponType.TEST_3) &&
                                pickupBdPromo?.detailsTextWithPromoCode.isNullOrBlank().not()
                        }

                        FullScreenCouponsViewState.PickupBirthdayPromoViewState(
                            validTo = validToViewState,
                            barcodeTitle = barCodeTitle,
                            barcodeRules = barCodeRules,
                            promoCodeTitle = promoCodeTitle,
                            promoCodeState = barCodeViewState,
                            promoCodeRules = promocodeRules,
                            detailsTextWithPromoCode = detailsText,
                            deliveryPromocodeBdCouponType = promoType,
                            isPickupOrShop = isPickupOrShop,
                            infoIconVisible = isShowDetailsWithPromocode
                        )
                    } else {
                        null
                    }
                }
                else -> null
            }
        }

        // The rules sheet needs both the showRulesBottomSheet flag and a birthday receipt coupon.
        // Its text is always detailsTextWithPromoCode, whatever the toggle, so under DEFAULT it
        // can differ from the details text in the promo section.
        val rulesBottomSheetViewState =  if (state.showRulesBottomSheet) {
            val coupon = couponViewState?.coupon
            when (coupon) {
                is ReceiptCoupon -> {
                    if (coupon.isBirthdayCoupon) {
                        val pickupBdPromo = coupon.data.pickupBdPromo
                        FullScreenCouponsViewState.RulesBottomSheetViewState(
                            title =
                            context.getString(R.string.lp_coupons_rules_title),
                            text =
                            pickupBdPromo?.detailsTextWithPromoCode.orEmpty()
                        )
                    } else {
                        null
                    }
                }
                else -> null
            }
        } else {
            null
        }

        // The top-level barcode and validity states come from the general mappers. The birthday
        // section carries its own promo-specific versions, and both sets are passed.
        return FullScreenCouponsViewState(
            toolBarState = toolbarViewState,
            bannerImageState = bannerImageViewState,
            barCodeState = barCodeViewState,
            validTo = validToViewState,
            text = ruleText,
            actionViewState = actionViewState,
            dialog = dialogViewState,
            transferAvailable = isTransferAllowed,
            isBirthdayCoupon = isBirthdayCoupon,
            isSubscriptionCoupon = isSubscriptionCoupon,
            isRulesExpanded = isRulesExpanded,
            listingViewState = listingViewState,
            stampsBottomSheetViewState = stampsBottomSheetViewState,
            isShowMoreBtn = isShowMoreBtn,
            pickupBirthdayPromoViewState = birthdayPromoViewState,
            rulesBottomSheetViewState = rulesBottomSheetViewState
        )
    }
}
