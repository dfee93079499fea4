/*
 * Builds the status widget view model for one widget instance id.
 */
package com.torletor.platform.cms.constructor.widgets.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsStatusWidgetViewModelFactory(
    private val factory: CmsStatusWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Creates a fresh component for the id on each call and ignores modelClass, so every
        // requested class receives this view model.
        return factory.create(widgetInstanceId).provideViewModelProvider.get() as T
    }
}
