/*
 * Turns two trigger effects into result effects for the order-status widget: a load request or a
 * STARTED lifecycle event reads the stored dismissed ids, and a STOPPED event writes dismiss
 * flags. Storage access goes through the dismiss data source, keyed by the host taken from the
 * screen context. Because flatMapLatest is used, each new trigger cancels the inner flow of the
 * one before, so a STOPPED pass still running is cut short by the next trigger.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetEffect
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetState
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.orderStatusWidgetHost
import com.torletor.platform.orderstatus.widget.OrderStatusWidgetDismissPolicy
import com.torletor.platform.orderstatus.widget.dismissPolicy
import com.torletor.platform.orderstatus.widget.toWidgetStatus
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Loads the dismissed order ids for the order-status widget and, when the screen is left,
 * dismisses the viewed orders whose dismiss policy is [OrderStatusWidgetDismissPolicy.OnScreenLeave].
 */
class CmsStatusOfLatestOrdersDismissLoadMiddleware(
    private val screenContext: CmsScreenContext,
    private val dismissDataSource: OrderStatusWidgetDismissDataSource,
    private val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility,
) : (Flow<CmsStatusOfLatestOrdersWidgetEffect>, Flow<CmsStatusOfLatestOrdersWidgetState>) -> Flow<CmsStatusOfLatestOrdersWidgetEffect> {

    /**
     * Matches the middleware shape used by the widget: it gets the effect stream and the state
     * stream and returns extra effects to feed back.
     */
    override fun invoke(
        effects: Flow<CmsStatusOfLatestOrdersWidgetEffect>,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>,
    ): Flow<CmsStatusOfLatestOrdersWidgetEffect> {
        return effects
            .filter {
                // Only these two effects reach flatMapLatest, so unrelated effects cannot cancel a
                // dismiss pass that is still in progress.
                it is CmsStatusOfLatestOrdersWidgetEffect.LoadDismissedOrders ||
                    it is CmsStatusOfLatestOrdersWidgetEffect.LifecycleChanged
            }
            .flatMapLatest { effect ->
                when (effect) {
                    is CmsStatusOfLatestOrdersWidgetEffect.LoadDismissedOrders -> {
                        // One-shot read of the stored dismissed ids.
                        val host = screenContext.orderStatusWidgetHost()
                        // Runs inside the flatMapLatest transform, so the read happens as soon as
                        // the effect arrives, and the result is emitted as a single item.
                        val ids = dismissDataSource.getDismissedOrderIds(host)
                        flowOf(CmsStatusOfLatestOrdersWidgetEffect.DismissedOrdersLoaded(ids))
                    }
                    is CmsStatusOfLatestOrdersWidgetEffect.LifecycleChanged -> flow<CmsStatusOfLatestOrdersWidgetEffect> {
                        // Re-read storage every time the screen is started.
                        if (effect.lifecycleState == LifecycleState.STARTED) {
                            val host = screenContext.orderStatusWidgetHost()
                            emit(
                                CmsStatusOfLatestOrdersWidgetEffect.DismissedOrdersLoaded(
                                    dismissDataSource.getDismissedOrderIds(host),
                                ),
                            )
                        }
                        // On screen leave, dismiss the viewed OnScreenLeave orders that are not yet
                        // dismissed. Skipped while the RateOrder bottom sheet is visible.
                        if (effect.lifecycleState == LifecycleState.STOPPED &&
                            !rateOrderBottomSheetVisibility.isBottomSheetVisible.value
                        ) {
                            // One state snapshot is used to pick the candidates; the checks are
                            // repeated per order in markOneTimeOrderAsSeen.
                            val state = states.first()
                            val phase = state.base.phase
                            // When the widget is not showing content, for example while loading,
                            // nothing is dismissed on leave.
                            if (phase is WidgetPhase.Content<*>) {
                                // The type argument is erased at runtime, so this cast checks only
                                // that the phase is Content.
                                @Suppress("UNCHECKED_CAST")
                                (phase as WidgetPhase.Content<CmsConstructorWidget.StatusOfLatestOrders>)
                                    .data
                                    .recentOrdersStatuses
                                    .filter { status ->
                                        status.toWidgetStatus().dismissPolicy ==
                                            OrderStatusWidgetDismissPolicy.OnScreenLeave &&
                                            status.id !in state.dismissedOrderStatusWidgetIds &&
                                            status.id in state.viewedOrderStatusWidgetIds
                                    }
                                    .forEach { status ->
                                        markOneTimeOrderAsSeen(status.id, states)
                                    }
                            }
                        }
                    }
                    else -> emptyFlow()
                }
            }
    }

    /**
     * Stores the dismiss flag for order [id] and emits [CmsStatusOfLatestOrdersWidgetEffect.OrderDismissed],
     * provided the order is still shown, has the OnScreenLeave policy and is not dismissed yet.
     */
    private suspend fun FlowCollector<CmsStatusOfLatestOrdersWidgetEffect>.markOneTimeOrderAsSeen(
        id: String,
        states: Flow<CmsStatusOfLatestOrdersWidgetState>,
    ) {
        // Re-reads state for each id instead of reusing the caller's snapshot. Example: recent
        // orders A (OnScreenLeave, viewed, not dismissed), B (OnScreenLeave, not viewed) and C
        // (another policy, viewed) leave only A from the caller's filter, and A passes these
        // checks, so A is stored and OrderDismissed(A) is emitted.
        val state = states.first()
        val phase = state.base.phase
        if (phase !is WidgetPhase.Content<*>) return
        @Suppress("UNCHECKED_CAST")
        val status = (phase as WidgetPhase.Content<CmsConstructorWidget.StatusOfLatestOrders>)
            .data
            .recentOrdersStatuses
            .firstOrNull { it.id == id }
            ?: return
        // The viewed check is not repeated here; only the caller's filter applies it.
        if (status.toWidgetStatus().dismissPolicy != OrderStatusWidgetDismissPolicy.OnScreenLeave) return
        if (id in state.dismissedOrderStatusWidgetIds) return
        // The flag is stored before the effect is emitted, so if the flow is cancelled between the
        // two calls, storage holds the flag without an OrderDismissed effect.
        dismissDataSource.setDismissed(screenContext.orderStatusWidgetHost(), id)
        emit(CmsStatusOfLatestOrdersWidgetEffect.OrderDismissed(id))
    }
}
