package com.torletor.platform.main.home.mapper

import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.main.home.mvi.states.OnBoardingState.OnBoardingStep
import kotlinx.collections.immutable.ImmutableList

/**
 * A reviewableItemsCount above zero makes reviews visible in the order status action.
 */
internal data class FloatingOrderStatusData(
    val recentOrdersStatuses: ImmutableList<RecentOrderStatus>,
    val onBoardingStep: OnBoardingStep,
    val reviewableItemsCount: Int
)
