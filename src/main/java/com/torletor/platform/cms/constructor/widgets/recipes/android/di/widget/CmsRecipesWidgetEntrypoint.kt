/*
 * Plugs the recipes widget into the CMS constructor's entrypoint contract so it can be rendered
 * for a given widget instance id.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidget

public object CmsRecipesWidgetEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        // Hands all rendering to the CmsRecipesWidget composable and forwards the instance id
        // unchanged.
        CmsRecipesWidget(id = id)
    }
}
