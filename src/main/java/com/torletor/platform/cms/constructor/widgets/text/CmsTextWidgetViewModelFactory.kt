/*
 * Builds the text widget's view model for one widget instance: each create call makes a new
 * component from the instance id and returns the view model its provider supplies.
 */
package com.torletor.platform.cms.constructor.widgets.text

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsTextWidgetViewModelFactory(
    private val factory: CmsTextWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(widgetInstanceId).provideViewModelProvider.get() as T
    }
}
