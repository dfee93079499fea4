/*
 * Stores a banner set widget's id, wrapped content state and effect callback, and its Content
 * composable renders BannerSetWidgetView with them unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class BannerSetWidgetViewRestart(
    private val id: CmsWidgetInstanceId,
    private val state: CmsBaseWidgetViewState<BannerSetContentViewState>,
    private val onEffect: (CmsBannersSetWidgetEffect) -> Unit,
) {
    @Composable
    fun Content() {
        BannerSetWidgetView(
            id = id,
            state = state,
            onEffect = onEffect,
        )
    }
}
