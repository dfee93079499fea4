/*
 * Computes the next widget state from each effect without side effects. Base effects go to the
 * shared reduceBase. Loading dismissed ids and the lifecycle, interaction and analytics effects
 * leave the state unchanged. The order effects update the dismissed, fully seen or viewed id sets,
 * and a loaded result switches the base phase to Content tagged with a remote data source.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.torletor.platform.cms.constructor.core.base.DataMeta
import com.torletor.platform.cms.constructor.core.base.DataSource
import com.torletor.platform.cms.constructor.core.base.WidgetPhase
import com.torletor.platform.cms.constructor.core.base.reduceBase

/**
 * Declared as a function type, so it can be passed wherever an (effect, state) to state reducer is
 * expected.
 */
internal class CmsStatusOfLatestOrdersWidgetReducer :
    (
    CmsStatusOfLatestOrdersWidgetEffect,
    CmsStatusOfLatestOrdersWidgetState,
) -> CmsStatusOfLatestOrdersWidgetState {

    /**
     * DismissedOrdersLoaded replaces the whole dismissed set, while the three single-order effects
     * add one id each. Adding an id that is already present changes nothing, so {"a"} + "a" stays
     * {"a"`}. A loaded result keeps all three id sets.
     */
    override fun invoke(
        effect: CmsStatusOfLatestOrdersWidgetEffect,
        state: CmsStatusOfLatestOrdersWidgetState,
    ): CmsStatusOfLatestOrdersWidgetState =
        when (effect) {
            is CmsStatusOfLatestOrdersWidgetEffect.Base -> state.reduceBase(effect.effect)

            is CmsStatusOfLatestOrdersWidgetEffect.LoadDismissedOrders,
            is CmsStatusOfLatestOrdersWidgetEffect.LifecycleChanged,
            is CmsStatusOfLatestOrdersWidgetEffect.Interaction,
            is CmsStatusOfLatestOrdersWidgetEffect.Analytics,
            -> state

            is CmsStatusOfLatestOrdersWidgetEffect.DismissedOrdersLoaded ->
                state.copy(dismissedOrderStatusWidgetIds = effect.dismissedOrderIds)

            is CmsStatusOfLatestOrdersWidgetEffect.OrderDismissed ->
                state.copy(dismissedOrderStatusWidgetIds = state.dismissedOrderStatusWidgetIds + effect.orderId)

            is CmsStatusOfLatestOrdersWidgetEffect.OrderFullySeen ->
                state.copy(fullySeenOrderStatusWidgetIds = state.fullySeenOrderStatusWidgetIds + effect.orderId)

            is CmsStatusOfLatestOrdersWidgetEffect.OrderViewed ->
                state.copy(viewedOrderStatusWidgetIds = state.viewedOrderStatusWidgetIds + effect.orderId)

            is CmsStatusOfLatestOrdersWidgetEffect.StatusOfLatestOrdersLoaded -> state.copy(
                base = state.base.copy(phase = WidgetPhase.Content(effect.data, DataMeta(source = DataSource.REMOTE))),
            )
        }
}
