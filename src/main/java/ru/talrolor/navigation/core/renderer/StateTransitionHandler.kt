/*
 * Turns each pair of previous and current navigation states into fragment operations. invoke drops
 * the null seed of the scan, then applyTransition takes one of several paths. It does a full
 * rebuild through the renderer on first render or a shell mode switch. Otherwise it diffs the
 * start page stack, takes a fast path when a rootless tab gains its root, or applies tab diffs
 * from TabsDiffCalculator through TabsStateApplier. All operations go through the renderer's
 * shared ops and FragmentManager.
 */
package ru.talrolor.navigation.core.renderer

import ru.talrolor.navigation.core.renderer.apply.TabsStateApplier
import ru.talrolor.navigation.core.renderer.diff.StartPageDiff
import ru.talrolor.navigation.core.renderer.diff.TabsDiff
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.StateTransition

internal class StateTransitionHandler(
    private val renderer: FragmentNavigationRenderer
) {
    /**
     * Returns on the null seed emitted before any state arrives.
     */
    operator fun invoke(transition: StateTransition?) {
        transition ?: return
        applyTransition(transition.previous, transition.current)
    }

    private fun applyTransition(previous: AppNavState?, current: AppNavState) {
        val ops = renderer.ops
        val fm = renderer.fragmentManager
        // Nothing is applied without a manager or once its state is saved, where a commit() would
        // throw. The scan has already advanced, so the next transition is compared against this
        // skipped state.
        if (fm == null || fm.isStateSaved) return

        val tabsMode = AppShellMode.TABS
        // First render: a non-tabs mode or a missing active tab state goes through the full
        // rebuild.
        if (previous == null) {
            val currentTabState = current.activeTabState()
            if (current.shellMode != tabsMode || currentTabState == null) {
                renderer.applyShellModeChange(fm, current)
                return
            }
            // A tab with screens but no root only has its screens pushed. Any screen whose
            // screenKey already tags a fragment in the manager is skipped, so existing instances
            // are not added twice.
            if (currentTabState.rootScreenKey.isEmpty()) {
                currentTabState.screenStack.forEach { screen ->
                    if (fm.findFragmentByTag(screen.screenKey) == null) {
                        ops.pushScreen(fm, screen)
                    }
                }
            } else {
                renderer.applyShellModeChange(fm, current)
            }
            return
        }

        val previousActiveTab = previous.activeTab
        val currentActiveTab = current.activeTab

        // Switching between tabs and start page always rebuilds from scratch instead of diffing.
        if (previous.shellMode != current.shellMode) {
            renderer.applyShellModeChange(fm, current)
            return
        }

        // Both states are in a non-tabs mode here, so only the start page stack is compared.
        if (current.shellMode != tabsMode) {
            val previousStack = previous.startPageStack
            val currentStack = current.startPageStack
            // Derive the smallest stack change between the two start page stacks.
            val diff: StartPageDiff = when {
                currentStack == previousStack -> StartPageDiff.None
                // For example, [A,B,C] to [A] pops 2, [A] to [A,B] pushes B, and [] to [A] pushes
                // A.
                currentStack.size < previousStack.size &&
                        previousStack.take(currentStack.size) == currentStack ->
                    StartPageDiff.StackPopped(previousStack.size - currentStack.size)
                currentStack.size > previousStack.size &&
                        currentStack.take(previousStack.size) == previousStack ->
                    if (currentStack.size == previousStack.size + 1) {
                        StartPageDiff.StackPushed(currentStack.last())
                    } else {
                        StartPageDiff.StackReplaced(0, currentStack.drop(previousStack.size))
                    }
                // [A,B] to [A,C], or [A] to [B], replaces only the top screen.
                currentStack.size == previousStack.size &&
                        previousStack.isNotEmpty() &&
                        previousStack.dropLast(1) == currentStack.dropLast(1) &&
                        previousStack.last() != currentStack.last() ->
                    StartPageDiff.ReplaceTop(previousStack.last(), currentStack.last())
                else -> StartPageDiff.StackReplaced(previousStack.size, currentStack)
            }
            val startPageOps = renderer.startPageStateApplier.ops
            when (diff) {
                is StartPageDiff.None -> Unit
                is StartPageDiff.StackPushed -> startPageOps.pushScreen(fm, diff.entry)
                is StartPageDiff.StackPopped -> startPageOps.popScreens(fm, diff.popCount)
                is StartPageDiff.StackPoppedTo -> startPageOps.popToScreen(fm, null)
                is StartPageDiff.ReplaceTop -> startPageOps.replaceTopScreen(fm, diff.newTop)
                is StartPageDiff.StackReplaced -> {
                    if (diff.popCount > 0) {
                        startPageOps.popScreens(fm, diff.popCount)
                    }
                    diff.entries.forEach { screen ->
                        startPageOps.pushScreen(fm, screen)
                    }
                }
            }
            return
        }

        val previousTabState = previous.activeTabState()
        val currentTabState = current.activeTabState()

        // The fast path applies when the same active tab showed screens without a root and now has
        // one. For example, stack [S] with an empty root becoming root R over [S] is rebuilt as R,
        // then S.
        val shouldPreferReplaceRootFastPath =
            previousActiveTab == currentActiveTab &&
                    previousTabState != null &&
                    previousTabState.rootScreenKey.isEmpty() &&
                    previousTabState.screenStack.isNotEmpty() &&
                    currentTabState != null &&
                    currentTabState.rootScreenKey.isNotEmpty()

        if (shouldPreferReplaceRootFastPath) {
            val tabTag = "tab_${currentActiveTab.name}"
            val targetRootScreenKey = currentTabState.rootScreenKey
            val targetScreenStack = currentTabState.screenStack
            val onMissingFragment = ops.onMissingFragment
            // getFragment removes the entry, so the root can be taken only once. If it is absent,
            // the tab stays as it is and only the callback fires.
            val currentTabRootFragment = ops.fragmentProvider.getFragment(targetRootScreenKey)
            if (currentTabRootFragment == null) {
                onMissingFragment(targetRootScreenKey)
            } else {
                // Runs queued transactions first, so findFragmentByTag also sees fragments whose
                // adds are still pending.
                fm.executePendingTransactions()
                // Fragments are gathered before the reset. A screen already in the manager keeps
                // its instance; otherwise a pending one is taken from the provider.
                val screensToRestore = buildList(targetScreenStack.size) {
                    targetScreenStack.forEach { entry ->
                        val restoredFragment =
                            fm.findFragmentByTag(entry.screenKey)
                                ?: ops.fragmentProvider.getFragment(entry.screenKey)
                        add(entry to restoredFragment)
                    }
                }
                ops.resetContainerAndBackStack(fm)
                ops.replaceRoot(
                    fragmentManager = fm,
                    fragment = currentTabRootFragment,
                    rootScreenKey = targetRootScreenKey,
                    tabTag = tabTag
                )
                // Screens found in neither place are reported and left out, while the rest still
                // go on top of the new root.
                screensToRestore.forEach { (screen, restoredFragment) ->
                    if (restoredFragment == null) {
                        onMissingFragment(screen.screenKey)
                    } else {
                        ops.pushScreen(fm, screen, restoredFragment)
                    }
                }
            }
        } else {
            val tabsStateApplier = renderer.tabsStateApplier
            val tabsDiffCalculator = renderer.tabsDiffCalculator
            val rawDiff = tabsDiffCalculator.compute(previous, current)

            when (rawDiff) {
                is TabsDiff.ActiveTabChanged -> {
                    // A tab switch applies three steps in order: the old tab's own changes, then
                    // the switch itself, then the new tab's changes.
                    val oldTab = previousActiveTab
                    val newTab = currentActiveTab
                    val oldTabDiff = TabsStateApplier.computeTabsDiffForTab(
                        diffCalculator = tabsDiffCalculator,
                        oldState = previous,
                        newState = current,
                        tabId = oldTab
                    )
                    // Both states get activeTab set to the old tab, so the scoped diff targets it
                    // rather than the new active tab.
                    tabsStateApplier.applyTabScopedDiff(
                        fragmentManager = fm,
                        oldState = previous.copy(activeTab = oldTab),
                        newState = current.copy(activeTab = oldTab),
                        diff = oldTabDiff,
                        diffCalculator = tabsDiffCalculator,
                        isActiveTab = true
                    )
                    tabsStateApplier.apply(fm, rawDiff)

                    val newTabDiff = TabsStateApplier.computeTabsDiffForTab(
                        diffCalculator = tabsDiffCalculator,
                        oldState = previous,
                        newState = current,
                        tabId = newTab
                    )
                    // Root presence is read from the previous state, before this transition.
                    val newTabState = previous.tabs[newTab]
                    val newTabHasRoot =
                        newTabState?.rootScreenKey?.isNotEmpty() == true
                    // isActiveTab is passed false only when the new tab's diff is RootChanged and
                    // that tab had no root key before, as when its root key goes from empty to R.
                    val shouldSkipRootReplace =
                        newTabDiff is TabsDiff.RootChanged && !newTabHasRoot
                    tabsStateApplier.applyTabScopedDiff(
                        fragmentManager = fm,
                        oldState = previous.copy(activeTab = newTab),
                        newState = current.copy(activeTab = newTab),
                        diff = newTabDiff,
                        diffCalculator = tabsDiffCalculator,
                        isActiveTab = shouldSkipRootReplace.not()
                    )
                }
                else -> tabsStateApplier.applyTabScopedDiff(
                    fragmentManager = fm,
                    oldState = previous,
                    newState = current,
                    diff = rawDiff,
                    diffCalculator = tabsDiffCalculator,
                    isActiveTab = true
                )
            }
        }
    }
}
