/*
 * Stores each host embedding actions object it receives into a Compose MutableState, replacing the
 * previous value, so readers of that state see the newest one.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.MutableState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions

private class CartAnalyticsImplHostActionsLambda(private val state: MutableState<CmsHostEmbeddingActions?>) : Function1<CmsHostEmbeddingActions, Unit> {
    override fun invoke(p1: CmsHostEmbeddingActions) {
        state.value = p1
    }
}
