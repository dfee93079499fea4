/*
 * Supplies the widget ViewModel to ViewModelProvider. It builds a component for this widget
 * instance and screen context, then takes the ViewModel from that component's provider.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsStatusOfLatestOrdersWidgetViewModelFactory(
    private val factory: CmsStatusOfLatestOrdersWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted. Because T is erased, the cast does not check the type at this
     * point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory
            .create(widgetInstanceId, screenContext)
            .provideViewModelProvider
            .get() as T
}
