/*
 * Supplies the links widget view model to the view model provider: each create call builds a new
 * component for this widget instance and screen context, then takes the view model from it.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsLinksWidgetViewModelFactory(
    private val factory: CmsLinksWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider
) : ViewModelProvider.Factory {
    /**
     * The cast assumes the caller asks for the links widget view model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            widgetInstanceId,
            screenContextProvider
        ).provideViewModelProvider.get() as T
    }
}
