/*
 * Turns lifecycle changes into analytics requests: each time the screen reports RESUMED, one
 * view-catalog analytics effect is emitted.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LifecycleObserverMiddleware : MiddlewareFunction {

    /**
     * Other message types are dropped by the type filter, and transformLatest cancels the inner
     * flow for an older lifecycle message when a newer one arrives.
     */
    override fun invoke(messageStream: MessageStream, stateStream: StateStream): MessageStream =
        messageStream.filterIsInstance<GoodsSubCategoriesEffect.OnLifecycleChanged>().transformLatest { onLifecycleChanged ->
            emitAll(
                flow {
                    // Any state other than RESUMED emits nothing.
                    if (onLifecycleChanged.lifecycleState == LifecycleState.RESUMED) {
                        emit(GoodsSubCategoriesEffect.SendViewCatalogAnalytics)
                    }
                }
            )
        }
}
