/*
 * Maps BottomSheetMapperData into the view state of a bottom sheet listing recent orders alongside
 * optional discount and goal offers. The mapper is itself a function type, so it can be passed
 * wherever such a conversion is expected. It picks a header, builds a discount offer from coupon
 * info and a goal offer from goal state, and maps each order status through OrderViewStateMapper.
 * When no goal offer survives its checks, the method returns early with the goal left null.
 */
package com.torletor.platform.main.android.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.main.android.viewstate.RecentOrdersChoiceBottomSheetData
import com.torletor.uikit.LocalAppColors
import java.time.ZonedDateTime
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

class RecentOrdersChoiceBottomSheetViewStateMapper(
    val context: Context,
    val orderViewStateMapper: OrderViewStateMapper,
) : (BottomSheetMapperData) -> RecentOrdersChoiceBottomSheetData {

    override fun invoke(data: BottomSheetMapperData): RecentOrdersChoiceBottomSheetData = with(data) {
        val hasCompletedRecentOrder = recentOrdersStatuses.isNotEmpty()
        // The discount offer is hidden only for an authorized user who also has recent orders; an
        // unauthorized user with orders still sees it.
        val shouldHideOffer = hasCompletedRecentOrder && isAuthorized

        // The safe calls pass null when there is no experiment state or override list; a null
        // result from getCouponDiscountInfo means no discount card.
        val promoDiscountData = getCouponDiscountInfo(
            expNewPromoState?.newPromoV3Override?.toPersistentList(),
            isAuthorized,
            user,
            deliveryType
        )

        val availableGoalData = availableGoalState?.availableGoal

        // The header depends only on whether any recent order status exists, not on which offers
        // are present.
        val header = if (hasCompletedRecentOrder) {
            context.getString(R.string.lp_core_main_android_active_orders)
        } else {
            context.getString(R.string.lp_core_main_android_other_discounts)
        }

        val discountAvailableOffer =
            if (promoDiscountData != null && !shouldHideOffer) {
                with(promoDiscountData) {
                    RecentOrdersChoiceBottomSheetData.AvailableOffer(
                        title = cardTitle,
                        subTitle = cardText,
                        icon = R.drawable.lp_core_uikit_ic_percent_24,
                        backgroundColor = { LocalAppColors.current.mainPrimary },
                        iconTint = { LocalAppColors.current.secondaryBlue },
                    )
                }
            } else {
                null
            }

        // The goal offer is shown only when goals are enabled, tasks remain and the goal has not ended yet
        val availableOfferGoalData = availableGoalData?.let { goalsData ->
            with(goalsData) {
                // The offer is built first and then dropped by takeIf when a check fails, which
                // sends control to the early return below.
                RecentOrdersChoiceBottomSheetData.AvailableOffer(
                    title = title,
                    subTitle = context.getString(
                        R.string.lp_core_goals_android_tasks_remaining_format,
                        count
                    ),
                    icon = R.drawable.lp_core_uikit_ic_todo_24,
                    backgroundColor = { LocalAppColors.current.backgroundPrimary },
                    iconTint = { LocalAppColors.current.accentGreen },
                ).takeIf {
                    // A zero task count drops the goal, and so does a current time at or after
                    // endDate.
                    isGoalsFeatureEnabled &&
                        count > 0 &&
                        ZonedDateTime.now().let { now ->
                            now.isBefore(endDate.atZoneSameInstant(now.zone))
                        }
                }
            }
        } ?: return@with RecentOrdersChoiceBottomSheetData(
            title = header,
            recentOrders = recentOrdersStatuses.map(orderViewStateMapper).toImmutableList(),
            isShowAnotherOffers = discountAvailableOffer != null,
            isShowAnotherOffersTitle = hasCompletedRecentOrder,
            availableDiscount = discountAvailableOffer,
            goal = null,
            reviewableItems = reviewableItems,
        )

        // This is reached only with a non-null goal, so isShowAnotherOffers is true here.
        RecentOrdersChoiceBottomSheetData(
            title = header,
            recentOrders = recentOrdersStatuses.map(orderViewStateMapper).toImmutableList(),
            isShowAnotherOffers = discountAvailableOffer != null || availableOfferGoalData != null,
            isShowAnotherOffersTitle = hasCompletedRecentOrder,
            availableDiscount = discountAvailableOffer,
            goal = availableOfferGoalData,
            reviewableItems = reviewableItems
        )
    }
}
