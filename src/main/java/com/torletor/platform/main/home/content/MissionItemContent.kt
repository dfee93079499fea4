/*
 * Renders one mission tab through MissionItem and passes it the tab, its selected flag, and the
 * click and change callbacks set at construction.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.Composable

import com.torletor.platform.main.home.HomeViewState

class MissionItemContent(
    private val tab: HomeViewState.MissionTab,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
    private val onChange: (Any) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MissionItem(tab, isSelected, onClick, onChange)
    }
}
