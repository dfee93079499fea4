/*
 * Clears the saved back stack of every tab and drops the fragments and state stored under each tab
 * tag.
 */
package ru.talrolor.navigation.core.renderer.apply

import androidx.fragment.app.FragmentManager
import ru.talrolor.navigation.core.state.TabId

internal fun clearSavedTabBackStacks(fragmentManager: FragmentManager) {
    TabId.entries.forEach { tabId ->
        fragmentManager.clearBackStack(TabsStateApplier.tabBackStackTag(tabId))
    }
}
