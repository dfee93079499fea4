/*
 * Singleton CmsWidgetEntrypoint for the combo carousel: its composable Render passes the given
 * widget instance id straight to CmsComboCarouselWidget and adds no state or logic of its own.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidget

public object ComboCarouselWidgetEntrypoint : CmsWidgetEntrypoint {

    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsComboCarouselWidget(id)
    }
}
