/*
 * Renders navigation state onto a FragmentManager. start() collects the state flow in the
 * lifecycle scope, pairs each state with its predecessor and passes the pairs to
 * StateTransitionHandler, which calls back into this class. The renderer owns the shared
 * FragmentTransactionOps, diff calculators and appliers that the handler reads, all built around
 * one PendingFragmentProvider. applyShellModeChange is the full rebuild used on first render or
 * when the shell mode switches.
 */
package ru.talrolor.navigation.core.renderer

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import ru.talrolor.navigation.core.provider.PendingFragmentProvider
import ru.talrolor.navigation.core.provider.StartPageScreenProvider
import ru.talrolor.navigation.core.renderer.apply.FragmentTransactionOps
import ru.talrolor.navigation.core.renderer.apply.StartPageStateApplier
import ru.talrolor.navigation.core.renderer.apply.TabsStateApplier
import ru.talrolor.navigation.core.renderer.apply.clearSavedTabBackStacks
import ru.talrolor.navigation.core.renderer.diff.StartPageDiffCalculator
import ru.talrolor.navigation.core.renderer.diff.TabsDiffCalculator
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.StateTransition

internal class FragmentNavigationRenderer(
    val fragmentManager: FragmentManager?,
    val stateFlow: StateFlow<AppNavState>,
    fragmentProvider: PendingFragmentProvider,
    private val coroutineScope: LifecycleCoroutineScope,
    val startPageScreenProvider: StartPageScreenProvider,
    onMissingFragment: (String) -> Unit
) {
    val ops = FragmentTransactionOps(
        fragmentProvider = fragmentProvider,
        onMissingFragment = onMissingFragment
    )
    val tabsDiffCalculator = TabsDiffCalculator()
    val startPageDiffCalculator = StartPageDiffCalculator()
    val tabsStateApplier = TabsStateApplier(ops)
    val startPageStateApplier = StartPageStateApplier(ops)

    /**
     * Each call launches another collector that renders every state again.
     */
    fun start() {
        val handler = StateTransitionHandler(this)
        coroutineScope.launch {
            // The scan starts from null, so the collector first receives null, which the handler
            // ignores, then (null, S1), then (S1, S2). Because StateFlow conflates, intermediate
            // states can be skipped, and diffs run against the last state collected.
            stateFlow.scan<AppNavState, StateTransition?>(null, StateTransitionMapper()::invoke).collect(handler::invoke)
        }
    }

    fun applyShellModeChange(manager: FragmentManager, state: AppNavState) {
        when (state.shellMode) {
            AppShellMode.TABS -> {
                val activeTab = state.activeTab
                val tabState = state.tabs[activeTab] ?: return
                // Without a root key nothing is rebuilt, and the existing fragments stay as they
                // are.
                if (tabState.rootScreenKey.isEmpty()) return

                // An activeTab named HOME, for example, gives the tag tab_HOME.
                val tag = "tab_${activeTab.name}"
                // Fetched before anything is cleared, so a missing root leaves the current screens
                // in place; getFragment also consumes the provider entry.
                val root = ops.fragmentProvider.getFragment(tabState.rootScreenKey)
                    ?: run {
                        ops.onMissingFragment(tabState.rootScreenKey)
                        return
                    }

                clearSavedTabBackStacks(manager)
                ops.resetContainerAndBackStack(manager)
                ops.replaceRoot(
                    fragmentManager = manager,
                    fragment = root,
                    rootScreenKey = tabState.rootScreenKey,
                    tabTag = tag
                )
                for (screenEntry in tabState.screenStack) {
                    ops.pushScreen(manager, screenEntry)
                }
            }

            AppShellMode.START_PAGE -> {
                // Null when the start page is disabled, in which case the current fragments are
                // left untouched.
                val fragment = startPageScreenProvider.getFragment() ?: return
                clearSavedTabBackStacks(manager)
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry before the
                // start page replaces the container content.
                manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                manager.beginTransaction()
                    .setReorderingAllowed(true)
                    .replace(R.id.mainContainer, fragment, "StartPageFragment")
                    .commit()
                // Stacked screens are pushed in list order, bottom first, above the start page.
                for (entry in state.startPageStack) {
                    ops.pushScreen(manager, entry)
                }
            }
        }
    }
}
