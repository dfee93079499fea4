/*
 * Creates the widget's view model through the component factory. Each create call builds a new
 * component for the stored instance id and screen context provider.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsClosableBannerWidgetViewModelFactory(
    private val factory: CmsClosableBannerWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the result is cast unchecked. This only works when the requested
     * class is CmsClosableBannerWidgetViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
        .create(widgetInstanceId, screenContextProvider)
        .provideViewModelProvider
        .get() as T
}
