/*
 * Composes the order history screen inside a CMS places scope. On each composition it hands
 * LifecycleObserver a callback that wraps every value it reports in SessionEffect.LifecycleChanged
 * and sends it as an effect. It then provides the places scope for the order history page and
 * draws the background content with the held state, edit-order callbacks, back action and effect
 * callback.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.edit.order.EditOrderBottomSheetCallbacks
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.SessionEffect
import com.torletor.platform.view.state.android.LifecycleObserver

internal class OrdersHistoryPlacesScope(
    private val onEvent: (OrdersHistoryEffect) -> Unit,
    private val onBack: () -> Unit,
    private val state: OrdersHistoryViewState,
    private val callbacks: EditOrderBottomSheetCallbacks
) {
    @Composable
    operator fun invoke() {
        LifecycleObserver { onEvent(SessionEffect.LifecycleChanged(it)) }
        // remember builds the key once and keeps it across recompositions, so the scope gets an
        // identical key each time.
        val cmsPageKey = remember { CmsPageKey("cms_places:${CmsPlacePage.OrderHistory.screenKey}") }
        ProvideCmsPlacesScreenScope(cmsPageKey) {
            DefaultApplicationBackground {
                OrdersHistoryBackgroundContent(state, callbacks, onBack, onEvent)
            }
        }
    }
}
