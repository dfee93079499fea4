/*
 * Supplies the combo goods widget view model to the view model provider from a dependency
 * component built for one widget instance and screen context.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

internal class CmsComboGoodsWidgetViewModelFactory(
    private val factory: CmsComboGoodsWidgetComponent.Factory,
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val screenContext: CmsScreenContext,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new component and ignores modelClass, casting whatever view model the
        // component provides.
        return factory.create(widgetInstanceId, screenContext).provideViewModelProvider.get() as T
    }
}
