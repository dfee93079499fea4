/*
 * Builds a new subcomponent for the stored widget id on each create call and returns its view
 * model, cast unchecked to the requested type.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsRecipesWidgetViewModelFactory(
    val factory: CmsRecipesWidgetComponent.Factory,
    val widgetInstanceId: CmsWidgetInstanceId,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(
        factory.create(widgetInstanceId),
    ) {
        provideViewModelProvider.get() as T
    }

}
