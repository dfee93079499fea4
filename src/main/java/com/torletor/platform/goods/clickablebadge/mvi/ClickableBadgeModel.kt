/*
 * Backs the clickable badge screen with a Store seeded from the screen arguments. The model acts
 * as its own coroutine scope, built by ModelCoroutineScopeMain from the dispatchers, and hands
 * that scope to the store. State is read through stateFlow, and effect forwards each effect
 * unchanged to the store, where the reducer and the injected middlewares handle it.
 */
package com.torletor.platform.goods.clickablebadge.mvi

import com.lansatec.core.ModelCoroutineScopeMain
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.ClickableBadgeArguments
import com.torletor.platform.goods.clickablebadge.mvi.reducer.ClickableBadgeReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class ClickableBadgeModel(
    middlewareFactory: Set<(Flow<ClickableBadgeEffect>, Flow<ClickableBadgeState>) -> Flow<ClickableBadgeEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: ClickableBadgeArguments
) : ClickableBadgeInteractor,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<ClickableBadgeEffect, ClickableBadgeState> = Store(
        this, StoreData(
            initialState = ClickableBadgeState(
                deeplink = arguments.deeplink,
                modal = arguments.modal,
                itemId = arguments.itemId,
                badgeName = arguments.badgeName,
                source = arguments.source
            ),
            initialEffects = listOf(
                ClickableBadgeEffect.OpenBottomSheet
            ),
            logger = logger,
            middlewares = middlewareFactory,
            reducer = ClickableBadgeReducer(),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<ClickableBadgeState> = store.stateFlow

    override fun effect(effect: ClickableBadgeEffect) {
        store.effect(effect)
    }
}
