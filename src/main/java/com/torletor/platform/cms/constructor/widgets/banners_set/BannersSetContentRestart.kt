/*
 * Keeps the widget id, the bare content state and the effect callback, and its Content composable
 * renders BannersSetContent with them unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class BannersSetContentRestart(
    private val id: CmsWidgetInstanceId,
    private val state: BannerSetContentViewState,
    private val onEffect: (CmsBannersSetWidgetEffect) -> Unit,
) {
    @Composable
    fun Content() {
        BannersSetContent(
            id = id,
            state = state,
            onEffect = onEffect,
        )
    }
}
