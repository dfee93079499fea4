/*
 * Stores the arguments for one row of a banner set, and its Content composable renders BannerRow
 * with them unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

class BannerRowRestart(
    private val modifier: Modifier,
    private val state: BannerSetRowViewState,
    private val id: CmsWidgetInstanceId,
    private val index: Int,
    private val onRowVisible: (ImmutableList<BannerSetItemViewState>) -> Unit,
    private val onItemClick: (BannerSetItemViewState) -> Unit,
    private val onAdvertisingClick: (String, String) -> Unit,
) {
    @Composable
    fun Content() {
        BannerRow(
            modifier = modifier,
            state = state,
            id = id,
            index = index,
            onRowVisible = onRowVisible,
            onItemClick = onItemClick,
            onAdvtClick = onAdvertisingClick,
        )
    }
}
