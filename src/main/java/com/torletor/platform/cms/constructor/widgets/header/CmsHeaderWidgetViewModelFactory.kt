/*
 * Builds the header widget's view model from a component created for one widget instance.
 */
package com.torletor.platform.cms.constructor.widgets.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsHeaderWidgetViewModelFactory(
    private val factory: CmsHeaderWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new component for widgetInstanceId. modelClass is not
        // consulted.
        val component = factory.create(widgetInstanceId)

        @Suppress("UNCHECKED_CAST")
        return component.provideViewModelProvider.get() as T
    }
}
