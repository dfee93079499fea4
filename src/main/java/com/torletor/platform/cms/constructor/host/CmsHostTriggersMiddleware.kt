package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware that turns reload triggers into reload effects:
 * - Nothing is listened to until the state has a query.
 * - Auto and widget-specific triggers are listened to only while a pageKey is present.
 */
internal class CmsHostTriggersMiddleware(
    private val autoReloadPolicies: SharedFlow<CmsReloadPolicy.Auto>,
    private val widgetSpecificReloadPolicies: SharedFlow<CmsReloadPolicy.Custom>,
) : (Flow<Any>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect> {

    /**
     * Actions are not read; effects depend only on state.
     */
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<CmsConstructorHostState>
    ): Flow<CmsConstructorHostEffect> {
        // Only a change of the query or pageKey restarts listening. States without a query are
        // dropped, so the last subscription keeps running when the query clears.
        return state
            .map { hostState -> hostState.query?.let { it to hostState.pageKey } }
            .filterNotNull()
            .distinctUntilChanged()
            .transformLatest { (_, pageKey) ->
                emitAll(
                    if (pageKey == null) {
                        // A null pageKey cancels earlier trigger listening and emits nothing until
                        // a pageKey arrives.
                        emptyFlow()
                    } else {
                        merge(autoReloadPolicies, widgetSpecificReloadPolicies)
                            .transformLatest { emit(CmsConstructorHostEffect.Reload(it)) }
                    }
                )
            }
    }
}
