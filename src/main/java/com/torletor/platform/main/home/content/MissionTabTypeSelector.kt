/*
 * Fits the type callback to a string callback: it ignores the incoming string and always reports
 * the held tab's type.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.HomeViewState

class MissionTabTypeSelector(
    private val onTypeSelected: (HomeViewState.MissionTab.Type) -> Unit,
    private val tab: HomeViewState.MissionTab
) : (String) -> Unit {
    override fun invoke(missionType: String) {
        onTypeSelected(tab.type)
    }
}
