/*
 * Chooses the single floating action shown on the home screen and reports whether several
 * candidates competed for it. `invoke` works out four independent conditions: a recent order, an
 * applicable coupon discount, a showable goal and reviewable items. It then hands the first one
 * that holds, in that priority order, to its dedicated sub-mapper. The same conditions are
 * combined pairwise into the `multipleStatesExist` flag.
 */
package com.torletor.platform.main.home.mapper

import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.goals.android.common.isShowable
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import kotlinx.collections.immutable.toPersistentList

internal class FloatingActionMapper(
    private val floatingOrderStatusActionMapper: FloatingOrderStatusActionMapper,
    private val floatingAvailableDiscountMapper: FloatingAvailableDiscountMapper,
    private val floatingGoalActionMapper: FloatingGoalActionMapper,
    private val floatingReviewableItemsActionMapper: FloatingReviewableItemsActionMapper,
) : (FloatingActionMapperData) -> FloatingActionViewState {
    override fun invoke(data: FloatingActionMapperData): FloatingActionViewState {
        val isContentLoaded = data.isContentLoaded
        val deliveryType = data.deliveryType
        val reviewableItems = data.reviewableItems
        val isAuthorized = data.isAuthorized
        val recentOrdersStatuses = data.recentOrdersStatuses
        // The first status is treated as the most recent order. An empty list means there is no
        // order.
        val lastOrder = recentOrdersStatuses.firstOrNull()
        val availableGoalState = data.availableGoalState

        val couponDiscount =
            getCouponDiscountInfo(
                data.expNewPromoState?.newPromoV3Override?.toPersistentList(),
                isAuthorized,
                data.user,
                deliveryType,
            )

        // An existing order only counts when the data asks to include recent orders in the
        // floating button.
        val hasLastOrder = lastOrder != null && data.includeRecentOrderInFAB

        // The coupon is hidden when offers must match the delivery type and its offer type targets
        // the other mode. Example: the delivery type is delivery and the offer is PICKUP, so this
        // is true and `showCoupon` becomes false. An ALL offer, or a delivery type that is neither
        // delivery nor pickup/shop, never blocks the coupon.
        val isCouponOffersDataExistAndNotApplicable = data.matchOfferToDeliveryType &&
            couponDiscount != null &&
            couponDiscount.offerType != OfferType.ALL &&
            (
                if (deliveryType.isDelivery()) {
                    couponDiscount.offerType != OfferType.DELIVERY
                } else {
                    deliveryType.isPickupOrShop() && couponDiscount.offerType != OfferType.PICKUP
                }
                )

        val showCoupon = couponDiscount != null &&
            couponDiscount.widgetTitle.isNotEmpty() &&
            isContentLoaded &&
            !isCouponOffersDataExistAndNotApplicable

        // For an authorized user with a recent order, the coupon loses priority. Because of this,
        // `hasLastOrder && hasAvailableDiscount` below can only be true for unauthorized users.
        val isCouponHasHigherPriority = !hasLastOrder || !isAuthorized

        val hasAvailableDiscount = showCoupon && isCouponHasHigherPriority

        val showGoal =
            availableGoalState.isShowable(
                isAuthorized = isAuthorized,
                isContentLoaded = data.isContentLoaded,
                isGoalsFeatureEnabled = data.isGoalsFeatureEnabled,
                deliveryType = data.deliveryType,
            )

        val showReviewable =
            reviewableItems.isNotEmpty() &&
                !data.isReviewableItemsHidden &&
                reviewableItems.any { !it.imageIconUrl.isNullOrBlank() } &&
                isContentLoaded

        // Priority is order status, then discount, then goal, then reviewable items. Later
        // conditions are ignored once an earlier one holds, and none holding gives a null action.
        val action =
            when {
                hasLastOrder -> floatingOrderStatusActionMapper(FloatingOrderStatusData(reviewableItems.size, recentOrdersStatuses))
                hasAvailableDiscount -> floatingAvailableDiscountMapper(couponDiscount)
                // Even when `showGoal` is true, the action is null if the state carries no
                // available goal. The reviewable branch is not tried in that case.
                showGoal -> availableGoalState?.availableGoal?.let(floatingGoalActionMapper::invoke)
                showReviewable -> floatingReviewableItemsActionMapper(FloatingReviewableItemsActionMapperData(reviewableItems))
                else -> null
            }

        // True when at least two of the listed conditions hold together. Reviewable items only
        // count when paired with a discount, so a goal plus reviewable items alone gives false.
        val shouldRenderWealthAnimation =
            (hasLastOrder && hasAvailableDiscount) ||
                (hasAvailableDiscount && showGoal) ||
                (showGoal && hasLastOrder) ||
                (hasAvailableDiscount && showReviewable)

        return FloatingActionViewState(
            floatingActionType = action,
            isAuthorized = isAuthorized,
            multipleStatesExist = shouldRenderWealthAnimation,
        )
    }
}
