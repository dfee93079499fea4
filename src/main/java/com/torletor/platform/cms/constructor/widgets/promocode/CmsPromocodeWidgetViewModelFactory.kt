/*
 * Builds the promocode widget view model through a new component, created on each create call from
 * this widget instance and screen context. The requested class is never consulted, so the
 * unchecked cast holds only when a CmsPromocodeWidgetViewModel is asked for.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsPromocodeWidgetViewModelFactory(
    private val factory: CmsPromocodeWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            widgetInstanceId = widgetInstanceId,
            screenContextProvider = screenContextProvider,
        ).provideViewModelProvider.get() as T
    }
}
