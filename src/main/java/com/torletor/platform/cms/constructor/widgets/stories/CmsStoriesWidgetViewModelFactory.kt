/*
 * Supplies the stories widget ViewModel to the lifecycle library. Each call builds a component for
 * this widget instance and screen context, and takes the ViewModel from that component's provider.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsStoriesWidgetViewModelFactory(
    private val factory: CmsStoriesWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked. Whatever the provider returns is cast to T, so callers must
     * request CmsStoriesWidgetViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            instanceId = widgetInstanceId,
            screenContext = screenContext
        ).provideViewModelProvider.get() as T
    }
}
