/*
 * Connects the text widget to the constructor's widget entrypoint contract by rendering the
 * CmsTextWidget composable for the given instance id.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di.widget

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidget

public object CmsTextWidgetEntrypoint : CmsWidgetEntrypoint {
    @Composable
    override fun Render(id: CmsWidgetInstanceId) {
        CmsTextWidget(id = id)
    }
}
