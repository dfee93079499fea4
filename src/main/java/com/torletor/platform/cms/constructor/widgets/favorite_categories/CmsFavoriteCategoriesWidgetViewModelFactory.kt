/*
 * Supplies the widget view model by building a new subcomponent for this widget on each create
 * call.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsFavoriteCategoriesWidgetViewModelFactory(
    private val factory: CmsFavoriteCategoriesWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val subComponent = factory.create(
            widgetInstanceId = widgetInstanceId,
            screenContext = screenContext
        )
        // modelClass is not checked; whatever the subcomponent's provider returns is cast to the
        // requested type.
        return subComponent.provideViewModelProvider.get() as T
    }
}
