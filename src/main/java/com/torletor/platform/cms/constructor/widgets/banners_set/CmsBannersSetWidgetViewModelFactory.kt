/*
 * Builds the banner-set ViewModel through a dependency-injection component. Each create call makes
 * a new component from the widget instance id and the screen context, so every ViewModel gets its
 * own graph.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetComponent
import dagger.internal.Provider

class CmsBannersSetWidgetViewModelFactory(
    private val factory: CmsBannersSetWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContextProvider: CmsScreenContextProvider
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(
            widgetInstanceId,
            screenContextProvider
        )
        // modelClass is never read; this factory always returns the banner-set ViewModel, cast to
        // T without a check.
        val model = component.provideViewModelProvider.get() as CmsBannersSetWidgetViewModel
        return model as T
    }
}
