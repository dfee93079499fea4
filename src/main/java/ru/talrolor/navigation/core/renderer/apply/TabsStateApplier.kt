/*
 * Turns a TabsDiff into fragment manager calls. It switches tabs by saving and restoring named
 * back stacks and hands changes within a stack to FragmentTransactionOps. Each tab's stack is
 * named by tabBackStackTag, the same name replaceRoot gives the root transaction.
 * applyTabScopedDiff applies a diff only for the active tab, and after a root change it computes
 * and applies a second diff to rebuild that tab's screens on the new root.
 */
package ru.talrolor.navigation.core.renderer.apply

import androidx.fragment.app.FragmentManager
import ru.talrolor.navigation.core.renderer.diff.TabsDiff
import ru.talrolor.navigation.core.renderer.diff.TabsDiffCalculator
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.TabId

class TabsStateApplier(val ops: FragmentTransactionOps) {

    fun apply(fragmentManager: FragmentManager, diff: TabsDiff) {
        when (diff) {
            is TabsDiff.None -> return

            is TabsDiff.ActiveTabChanged -> {
                val oldTabId = diff.oldState.activeTab
                val newTabId = diff.newState.activeTab
                val oldTabState = diff.oldState.tabs[oldTabId]
                // Without state for the new tab the method returns before the old tab is saved, so
                // nothing changes.
                val newTabState = diff.newState.tabs[newTabId] ?: return
                val newRootKey = newTabState.rootScreenKey

                // The old tab is saved only when it had a root, because an empty or null root
                // means no entry with its tag exists.
                if (!oldTabState?.rootScreenKey.isNullOrEmpty()) {
                    fragmentManager.saveBackStack(tabBackStackTag(oldTabId))
                }

                // A tab that had a root before was shown and saved earlier, so it is restored. On
                // a first visit with root key X, nothing is saved yet, so any stale stack under
                // the tag is cleared and X is committed as the root.
                if (diff.oldState.tabs.containsKey(newTabId) &&
                    !diff.oldState.tabs[newTabId]?.rootScreenKey.isNullOrEmpty()
                ) {
                    fragmentManager.restoreBackStack(tabBackStackTag(newTabId))
                } else if (newRootKey.isNotEmpty()) {
                    fragmentManager.clearBackStack(tabBackStackTag(newTabId))
                    ops.replaceRoot(fragmentManager, newRootKey, tabBackStackTag(newTabId))
                }
            }

            is TabsDiff.RootChanged -> {
                // Clearing the saved copy stops a later restore from bringing back the stack built
                // on the previous root.
                fragmentManager.clearBackStack(tabBackStackTag(diff.tabId))
                ops.replaceRoot(
                    fragmentManager,
                    diff.rootScreenKey,
                    tabBackStackTag(diff.tabId),
                )
            }

            is TabsDiff.StackPushed -> ops.pushScreen(fragmentManager, diff.entry)

            is TabsDiff.StackPopped -> ops.popScreens(fragmentManager, diff.popCount)

            is TabsDiff.StackPoppedTo -> ops.popToScreen(fragmentManager, diff.screenKey)

            is TabsDiff.ReplaceTop -> ops.replaceTopScreen(fragmentManager, diff.newTop)
        }
    }

    fun applyTabScopedDiff(
        fragmentManager: FragmentManager,
        oldState: AppNavState,
        newState: AppNavState,
        diff: TabsDiff,
        diffCalculator: TabsDiffCalculator,
        isActiveTab: Boolean,
    ) {
        // The diff is applied only for the active tab, but the root-change follow-up below runs
        // either way.
        if (isActiveTab) {
            apply(fragmentManager, diff)
        }

        // After a root change, re-apply the active tab's stack on top of the new root
        if (diff is TabsDiff.RootChanged) {
            val newTabId = newState.activeTab
            val oldTabStateForNew = newState.tabs[newTabId]
            if (oldTabStateForNew != null && oldTabStateForNew.screenStack.isNotEmpty()) {
                // The corrected old state has the new root with an empty stack, so diffing it
                // against newState describes the whole new stack on top of the fresh root.
                val correctedTabState = oldTabStateForNew.copy(
                    screenStack = emptyList(),
                )
                val correctedTabs = oldState.tabs.toMutableMap().apply {
                    put(newTabId, correctedTabState)
                }
                // Both states now share the same active tab, so the second diff concerns only that
                // tab's contents.
                val correctedOldState = oldState.copy(tabs = correctedTabs, activeTab = newTabId)
                apply(fragmentManager, diffCalculator.compute(correctedOldState, newState))
            }
        }
    }

    companion object {
        /**
         * A tab entry named X gives the tag "tab_X".
         */
        fun tabBackStackTag(tabId: TabId): String = "tab_${tabId.name}"

        fun computeTabsDiffForTab(
            diffCalculator: TabsDiffCalculator,
            oldState: AppNavState,
            newState: AppNavState,
            tabId: TabId,
        ): TabsDiff {
            // Setting both states' active tab to tabId makes the calculator diff that tab as if it
            // were active.
            val oldTabState = oldState.copy(activeTab = tabId)
            val newTabState = newState.copy(activeTab = tabId)
            return diffCalculator.compute(oldTabState, newTabState)
        }
    }
}
