/*
 * Folds each effect into a new immutable FullScreenCouponsState. The companion builds the starting
 * state from the screen arguments and delivery type, and invoke maps every effect to a copy of the
 * incoming state in which only the fields that effect concerns are changed. Favorites, stamps,
 * cart results, related SKUs and quantity discounts are handed to separate reducers that take and
 * return the same state type, so every update goes through this one function. Effects that only
 * start work elsewhere return the state untouched.
 */
package com.torletor.platform.coupons.fullscreencoupons.reducer

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.coupons.fullscreencoupons.CouponBottomSheetVisibilityState
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.GoodsItemsState
import com.torletor.platform.coupons.fullscreencoupons.StampsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.goods.reducer.CartItemReducer
import com.torletor.platform.coupons.fullscreencoupons.goods.reducer.FavoritesReducer
import com.torletor.platform.coupons.fullscreencoupons.goods.reducer.QuantityDiscountReducer
import com.torletor.platform.coupons.fullscreencoupons.goods.reducer.RelatedSkuReducer
import com.torletor.platform.coupons.fullscreencoupons.goods.reducer.StampsReducer
import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.view.state.LifecycleState

/**
 * Implementing the function type lets an instance be passed anywhere an (effect, state) -> state
 * reducer is expected, and it is called with ordinary call syntax.
 */
class FullScreenCouponsReducer : (FullScreenCouponsEffect, FullScreenCouponsState) -> FullScreenCouponsState {

    companion object {

        fun initialState(
            arguments: FullScreenCouponsArguments,
            deliveryType: DeliveryType
        ): FullScreenCouponsState {
            // Only the Birthday receipt subtype counts; other ReceiptCoupon subtypes give false.
            val isBirthday = when (arguments.type) {
                is CouponType.ReceiptCoupon.Birthday -> true
                else -> false
            }
            // An is-check, so any subtype of CouponType.Subscription also gives true.
            val isSubscription = arguments.type is CouponType.Subscription
            // Stamps start at zero available stamps with a default bottom sheet state.
            val couponContent = StampsState(0, StampsBottomSheetState())
            val bottomSheetVisibility = CouponBottomSheetVisibilityState(false)
            // The arguments are positional, so their order must match the GoodsItemsState
            // constructor; items and the other lookups start null or empty.
            val goodsItemsState = GoodsItemsState(
                false, false, false, null, null, null, emptyMap(), 0, 0, false, null
            )
            // Also positional. Besides the defaults, only isBirthday, isSubscription and
            // deliveryType come from input. The lifecycle starts as NOT_CREATED, and
            // OnLifecycleChanged does not alter it in this reducer.
            return FullScreenCouponsState(
                null,
                false,
                false,
                false,
                null,
                false,
                isBirthday,
                isSubscription,
                false,
                null,
                goodsItemsState,
                couponContent,
                bottomSheetVisibility,
                false,
                deliveryType,
                LifecycleState.NOT_CREATED,
                false,
                false,
                null
            )
        }
    }

    override operator fun invoke(
        effect: FullScreenCouponsEffect,
        state: FullScreenCouponsState
    ): FullScreenCouponsState = when (effect) {
        is NavigationEffect.FakeDoorPressed -> {
            // A null item list stays null. Non-matching items are kept as the same instances.
            // Example: items A (id 1, isFd true) and B (id 2) with goodsId 1 give a copy of A with
            // isFd false, plus B unchanged.
            val items = state.goodsItemsState.items?.map {
                val newGoods =  if (it.goods.id == effect.goodsId) {
                    it.copy(goods = it.goods.copy(isFd = false))
                } else {
                    it
                }
                newGoods
            }

            state.copy(
                goodsItemsState = state.goodsItemsState.copy(items = items)
            )
        }

        is NavigationEffect.ToCustomQtyBottomSheet -> {
            // Records which goods the custom quantity sheet is for; no other field changes.
            state.copy(
                customQtyGoodsId = effect.params.goodsId
            )
        }

        // The two NavigationEffect branches above must stay before this catch-all `is
        // NavigationEffect`, because when takes the first matching branch; moved below it, they
        // would become no-ops.
        FullScreenCouponsEffect.Initial.Get,
        FullScreenCouponsEffect.LoadCoupon,
        FullScreenCouponsEffect.MakeAction,
        FullScreenCouponsEffect.CopyCode,
        FullScreenCouponsEffect.Retry,
        FullScreenCouponsEffect.Idle,
        FullScreenCouponsEffect.CopyCodeSuccess,
        is NavigationEffect,
        is FullScreenCouponsEffect.StartGoodsOperation,
        is FullScreenCouponsEffect.OnLifecycleChanged -> {
            // these effects leave the state unchanged
            state
        }

        // Delete only raises the confirmation dialog flag; HideDialog clears it again.
        FullScreenCouponsEffect.Delete -> state.copy(showAlertDialog = true)

        is FullScreenCouponsEffect.LoadResult -> {
            // Each coupon kind keeps its code in a different field. A Subscription may have no
            // subscription data, and orEmpty turns a missing code into an empty string, so
            // CouponState always gets a non-null String.
            val coupon: Coupon = effect.coupon
            var promoCode: String = when (coupon) {
                is PromoCode -> coupon.data.promo.promoCode
                is LentaGameOffer -> coupon.data.offer.offerCode
                is ReceiptCoupon -> coupon.data.promo.couponCode
                is ScratchCard -> coupon.data.promo.barcode
                is Subscription -> coupon.data.subscription?.promoCode
            }.orEmpty()

            // display type ordinal 1 is shown as a QR code, 0 and 2 as a Code 128 barcode
            val barcodeFormat: BarcodeType = when (coupon) {
                is PromoCode -> when (coupon.data.promo.displayType.ordinal) {
                    // The mapping depends on enum ordinals, so reordering the display type entries
                    // changes which barcode is drawn. An ordinal past 2 throws
                    // NoWhenBranchMatchedException out of the reducer.
                    0 -> BarcodeType.CODE_128
                    1 -> BarcodeType.QR_CODE
                    2 -> BarcodeType.CODE_128
                    else -> throw NoWhenBranchMatchedException()
                }
                is ReceiptCoupon -> when (coupon.data.promo.barcodeType) {
                    "ean13" -> BarcodeType.EAN_13
                    else -> BarcodeType.CODE_128
                }
                is ScratchCard -> BarcodeType.CODE_128
                is LentaGameOffer -> when (coupon.data.offer.displayType.ordinal) {
                    // Same ordinal mapping as for PromoCode, applied to the offer's display type.
                    0 -> BarcodeType.CODE_128
                    1 -> BarcodeType.QR_CODE
                    2 -> BarcodeType.CODE_128
                    else -> throw NoWhenBranchMatchedException()
                }
                is Subscription -> BarcodeType.CODE_128
            }

            // Example: a ReceiptCoupon whose barcodeType is exactly "ean13" gets EAN_13, while
            // "EAN13" or any other value falls to CODE_128. ScratchCard and Subscription always
            // get CODE_128.
            state.copy(
                couponState = FullScreenCouponsState.CouponState(
                    coupon,
                    promoCode,
                    barcodeFormat
                )
            )
        }
        is FullScreenCouponsEffect.HideDialog -> state.copy(showAlertDialog = false)
        is FullScreenCouponsEffect.CouponAction -> when (effect) {
            is FullScreenCouponsEffect.CouponAction.Fail -> state.copy(activateInProgress = false)
            // Activate sets the in-progress flag, and both Success and Fail clear it. Any other
            // CouponAction subtype leaves the state as it is.
            FullScreenCouponsEffect.CouponAction.Activate -> state.copy(activateInProgress = true)
            FullScreenCouponsEffect.CouponAction.Success -> state.copy(activateInProgress = false)
            else -> state
        }
        is FullScreenCouponsEffect.CouponHide -> when (effect) {
            is FullScreenCouponsEffect.CouponHide.Fail -> state.copy(deleteInProgress = false)
            // Mirrors the activation flag: Hide sets deleteInProgress, and Success or Fail clears
            // it.
            FullScreenCouponsEffect.CouponHide.Success -> state.copy(deleteInProgress = false)
            FullScreenCouponsEffect.CouponHide.Hide -> state.copy(deleteInProgress = true)
            else -> state
        }
        is FullScreenCouponsEffect.Initial.StoreFetched -> state.copy(store = effect.store)
        is FullScreenCouponsEffect.AuthChanged -> state.copy(isAuthorized = effect.isAuth)
        // Toggles on every effect, so two effects in a row restore the original value.
        FullScreenCouponsEffect.ChangeRulesVisibility -> state.copy(isRulesExpanded = !state.isRulesExpanded)
        // Only ever sets the flag to true; nothing in this reducer resets it.
        FullScreenCouponsEffect.ChangeShowButtonVisibility -> state.copy(isShowMoreBtn = true)

        is FullScreenCouponsEffect.Favorites -> FavoritesReducer.invoke(effect, state)
        is FullScreenCouponsEffect.Stamps -> StampsReducer.invoke(effect, state)
        is FullScreenCouponsEffect.AdultChanged -> state.copy(isAdult = effect.isAdult)
        is FullScreenCouponsEffect.GoodsOperationResult -> CartItemReducer.invoke(effect, state)
        is FullScreenCouponsEffect.SkusEffect -> RelatedSkuReducer.invoke(effect, state)
        is FullScreenCouponsEffect.QuantityDiscount -> QuantityDiscountReducer.invoke(effect, state)
        is FullScreenCouponsEffect.AvailableStampsLoaded -> state.copy(
            stampsState = state.stampsState.copy(
                availableStamps = effect.stamps
            )
        )

        is FullScreenCouponsEffect.StampsBottomSheet.UpdateState -> state.copy(
            stampsBottomSheetVisibilityState = CouponBottomSheetVisibilityState(effect.isShow)
        )
        is FullScreenCouponsEffect.DeliveryTypeFetched -> state.copy(deliveryType = effect.deliveryType)
        // Hide and Show set the rules sheet flag directly rather than toggling it, so repeating
        // either effect is harmless.
        FullScreenCouponsEffect.RulesBottomSheet.Hide -> state.copy(showRulesBottomSheet = false)
        FullScreenCouponsEffect.RulesBottomSheet.Show -> state.copy(showRulesBottomSheet = true)
    }
}
