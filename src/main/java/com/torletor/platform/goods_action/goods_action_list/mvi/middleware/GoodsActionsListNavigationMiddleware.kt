/*
 * Turns the list screen's navigation effects into router commands and feeds nothing back into the
 * effect stream. Only Navigation subtypes pass the filter. A when over those subtypes maps them to
 * router.navigate calls inside flatMapLatest. The states flow and the constructor arguments are
 * never read.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.middleware

import com.torletor.platform.goods_action.GoodsActionCommand
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.model.GoodsActionListArguments
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class GoodsActionsListNavigationMiddleware(
    private val router: Router,
    arguments: GoodsActionListArguments,
) : Middleware<GoodsActionsListEffect, GoodsActionsListState> {

    override fun invoke(
        effects: Flow<GoodsActionsListEffect>,
        states: Flow<GoodsActionsListState>,
    ): Flow<GoodsActionsListEffect> = effects
        .filterIsInstance<GoodsActionsListEffect.Navigation>()
        .flatMapLatest { effect ->
            when (effect) {
                is GoodsActionsListEffect.Navigation.Back -> {
                    router.navigate(GoodsActionCommand.Back)
                }

                is GoodsActionsListEffect.Navigation.ToCatalog -> {
                    router.navigate(TabCommand.SwitchToCatalogTab(true, "MAIN_PAGE"))
                }

                is GoodsActionsListEffect.Navigation.DeepLink -> {
                    throw NullPointerException()
                }

                is GoodsActionsListEffect.Navigation.ActionDetails -> {
                    // The details arguments go to the router exactly as they arrive on the effect.
                    router.navigate(GoodsActionCommand.OpenActionDetails(effect.arguments))
                }

                is GoodsActionsListEffect.Navigation.AdvertisingClicked -> {
                    router.navigate(
                        GoodsActionCommand.OpenAdvertisingBottomSheet(
                            text = effect.advtText,
                            reference = effect.advtReference,
                        )
                    )
                }
            }
            // The router call has already run as a side effect by this point. The returned empty
            // flow means navigation adds no follow-up effects, so flatMapLatest has nothing to
            // cancel when the next navigation effect arrives.
            emptyFlow<GoodsActionsListEffect>()
        }
}
