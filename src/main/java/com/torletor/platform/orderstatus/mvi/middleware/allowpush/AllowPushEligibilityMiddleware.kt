/*
 * Turns each successful order load into at most one request to show the Allow Push sheet. It reads
 * one snapshot of the current state and skips first loads that are still waiting for the
 * about-order pop-up. It then checks eligibility on the io dispatcher and emits the Show effect
 * only when both the order gate and the notification check pass.
 */
package com.torletor.platform.orderstatus.mvi.middleware.allowpush

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware responsible for showing the Allow Push bottom sheet on order status entry.
 *
 * Observes [OrderStatusEffect.LoadOrder.Success] effects and emits [OrderStatusEffect.AllowPush.Show]
 * for a completed delivery purchase when system notifications are disabled or the user
 * has not enabled order push notifications.
 */
class AllowPushEligibilityMiddleware(
    private val arguments: OrderStatusArguments,
    private val brandConfigProvider: BrandConfigProvider,
    private val notificationStatusChecker: NotificationStatusChecker,
    private val cachedUserRepository: CachedUserRepository,
    private val dispatchers: AppDispatchers,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    /**
     * transformLatest cancels an unfinished check when a newer Success arrives, so only the latest
     * load can emit.
     */
    override fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>,
    ): Flow<OrderStatusEffect> =
        actions.filterIsInstance<OrderStatusEffect.LoadOrder.Success>()
            .transformLatest { effect ->
                val currentState = states.first()
                val isNotRefresh = !effect.isRefresh
                // For example, a pending pop-up with isRefresh false skips the check, while a
                // refresh with the same state goes on.
                val shouldSkip = currentState.needShowAboutOrderPopUp && isNotRefresh
                if (shouldSkip) {
                    return@transformLatest
                }

                // Reading the brand config and the user, and checking notification status, all run
                // here on the io dispatcher.
                val shouldShow = withContext(dispatchers.io) {
                    val isDelivery = effect.deliveryType == OrderStatusState.TypeOrder.DELIVERY
                    val allowPushState = currentState.allowPushState
                    // These flags come from the snapshot taken by first(), so state changes made
                    // after that read are not seen.
                    val notShownForScreen = !allowPushState.analyticsShownSent
                    val notProcessing = !allowPushState.isProcessing

                    // Because && short-circuits, the user is looked up only when every cheaper
                    // condition has already passed.
                    val eligible = arguments.completePurchase &&
                        isDelivery &&
                        brandConfigProvider.cart().supportsOrderStatusAllowPushBottomSheet &&
                        notShownForScreen && notProcessing

                    if (eligible) {
                        val user = cachedUserRepository.user()
                        // With no cached user, the sheet is never shown.
                        if (user != null) {
                            val systemDenied = !notificationStatusChecker.areNotificationsEnabled()
                            val orderPushNotEnabled =
                                user.communicationConsents.isOrderPushEnabled != true
                            // Either condition alone is enough to show the sheet.
                            systemDenied || orderPushNotEnabled
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }

                if (shouldShow) {
                    emit(OrderStatusEffect.AllowPush.Show)
                }
            }
}
