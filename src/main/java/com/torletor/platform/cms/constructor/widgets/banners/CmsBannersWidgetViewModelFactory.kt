/*
 * Builds the banners view model by creating a component for one widget instance and screen
 * context.
 */
package com.torletor.platform.cms.constructor.widgets.banners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsBannersWidgetViewModelFactory(
    private val factory: CmsBannersWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is not consulted: each call creates a new component and returns
        // the view model it provides, cast unchecked to T.
        return factory.create(
            widgetInstanceId,
            screenContextProvider
        ).provideViewModelProvider.get() as T
    }
}
