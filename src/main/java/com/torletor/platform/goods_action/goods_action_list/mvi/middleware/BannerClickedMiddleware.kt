/*
 * Turns each item click effect into a single navigation effect that opens the details of the
 * clicked banner's action. Only the effects flow is read; the states flow is ignored. Clicks are
 * filtered out of the effect stream, and each one is mapped to an ActionDetails navigation effect.
 * That effect carries the place given to this middleware.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.model.ActionDetailsArguments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class BannerClickedMiddleware(
    val place: GoodsActionPlace
) : (Flow<GoodsActionsListEffect>, Flow<GoodsActionsListState>) -> Flow<GoodsActionsListEffect> {

    override fun invoke(
        actions: Flow<GoodsActionsListEffect>,
        states: Flow<GoodsActionsListState>
    ): Flow<GoodsActionsListEffect> {
        return actions
            .filterIsInstance<GoodsActionsListEffect.Items.ItemClicked>()
            .flatMapLatest { action: GoodsActionsListEffect.Items.ItemClicked ->
                with(action) {
                    // The banner's action id fills the first argument, and its string form also
                    // fills the fourth.
                    val arguments = ActionDetailsArguments(
                        banner.actionId,
                        PageVisitSource.EVENT_SOURCE_PROMOACTION_LIST,
                        place,
                        banner.actionId.toString(), // todo как определить место клика?
                        banner.actionName
                    )
                    flowOf<GoodsActionsListEffect>(GoodsActionsListEffect.Navigation.ActionDetails(arguments))
                }
            }
    }
}
