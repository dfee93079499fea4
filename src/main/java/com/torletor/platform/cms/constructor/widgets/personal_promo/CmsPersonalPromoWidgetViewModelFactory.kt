/*
 * Builds the personal promo widget's view model. It creates a component from the injected factory,
 * passing this widget instance id and screen context provider, and takes the view model from that
 * component's provider.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsPersonalPromoWidgetViewModelFactory(
    private val factory: CmsPersonalPromoWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and every call creates a new component. Because the cast to T is
     * unchecked, a request for any other type fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(
            cmsWidgetInstanceId = widgetInstanceId,
            screenContextProvider = screenContextProvider
        ).provideViewModelProvider.get() as T
    }
}
