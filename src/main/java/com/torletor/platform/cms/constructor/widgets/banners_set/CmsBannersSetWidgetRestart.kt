/*
 * Keeps a widget instance id and a modifier so its Content composable can render
 * CmsBannersSetWidget for that instance.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class CmsBannersSetWidgetRestart(
    private val id: CmsWidgetInstanceId,
    private val modifier: Modifier,
) {
    @Composable
    fun Content() {
        CmsBannersSetWidget(
            modifier = modifier,
            id = id,
        )
    }
}
