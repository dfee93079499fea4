/*
 * Builds the search view model from a new component created for the bound widget instance and
 * screen context.
 */
package com.torletor.platform.cms.constructor.widgets.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsSearchWidgetViewModelFactory(
    private val factory: CmsSearchWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, and the provided view model is cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            widgetInstanceId = widgetInstanceId,
            screenContext = screenContext
        ).provideViewModelProvider.get() as T
    }
}
