/*
 * Plugs the combo goods widget into CMS constructor rendering: Render passes the given widget
 * instance id straight to the combo goods widget composable.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidget

internal object CmsComboGoodsWidgetEntrypoint : CmsWidgetEntrypoint {

    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsComboGoodsWidget(id)
    }
}
