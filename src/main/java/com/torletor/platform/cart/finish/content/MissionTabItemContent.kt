/*
 * Draws the tab at an index of a lazy row at a fixed 145 dp width. The tab is selected when its
 * type equals the chosen type, and it gets a remembered click action.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabItemContent(
    private val items: List<CartFinishViewState.CartMissionTab>,
    private val selectedType: CartFinishViewState.CartMissionTab.Type,
    private val onMissionClick: (
        CartFinishViewState.CartMissionTab,
        Boolean,
    ) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val tab = items[index]
        // Matching is by type, so with selectedType X and tab types X and Y, only index 0 is
        // selected.
        val isSelected = tab.type == selectedType
        MissionSegment(
            modifier = Modifier.width(145.dp),
            tab = tab,
            selected = isSelected,
            onClick = remember(onMissionClick, tab, isSelected) {
                MissionTabClickAction(onMissionClick, tab, isSelected)
            },
        )
    }
}
