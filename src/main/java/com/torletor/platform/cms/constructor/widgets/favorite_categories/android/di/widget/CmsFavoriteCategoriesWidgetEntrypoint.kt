/*
 * Connects the CMS constructor's widget rendering to this widget by forwarding each instance id to
 * the widget composable.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidget

/**
 * Being internal, the object is visible only inside its module.
 */
internal object CmsFavoriteCategoriesWidgetEntrypoint : CmsWidgetEntrypoint {

    /**
     * Render is composable, so it runs only within composition, and the widget it calls joins the
     * caller's composition.
     */
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsFavoriteCategoriesWidget(id = id)
    }
}
