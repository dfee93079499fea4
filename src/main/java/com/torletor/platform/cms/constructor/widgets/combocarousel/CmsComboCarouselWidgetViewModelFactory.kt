/*
 * Creates the carousel ViewModel through a component built for one widget instance and screen
 * context. A new component is created on every create call.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsComboCarouselWidgetViewModelFactory(
    private val factory: CmsComboCarouselWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. Whatever the component's provider returns is cast to T
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        return factory.create(widgetInstanceId, screenContext)
            .provideViewModelProvider
            .get() as T
    }
}
