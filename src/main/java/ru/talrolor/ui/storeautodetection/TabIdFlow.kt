/*
 * Projects each navigation state from the source onto its active tab.
 */
package ru.talrolor.ui.storeautodetection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.TabId

internal fun tabIdFlow(source: StateFlow<AppNavState>): Flow<TabId> {
    // Repeats a tab when only other state fields change.
    return source.map { it.activeTab }
}
