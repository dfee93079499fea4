/*
 * Builds the coupons view model by creating a component for one widget instance id and screen
 * context, then taking the view model from that component's provider.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsCouponsWidgetViewModelFactory(
    val factory: CmsCouponsWidgetComponent.Factory,
    val widgetInstanceId: CmsWidgetInstanceId,
    val screenContextProvider: CmsScreenContextProvider
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted, so callers must request the type the provider produces, or
     * the cast fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(widgetInstanceId, screenContextProvider)
            .provideViewModelProvider
            .get() as T
    }
}
