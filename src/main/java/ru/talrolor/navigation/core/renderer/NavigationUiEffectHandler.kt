/*
 * Turns UI effects into app-level actions: closing the app, switching the tab bar state, hiding a
 * snackbar, resetting the runtime brand and dismissing dialogs. Most actions are callbacks passed
 * into the constructor, so the handler's only state is the tab bar holder it writes. Collection
 * starts in the lifecycle scope when start is called.
 */
package ru.talrolor.navigation.core.renderer

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.talrolor.navigation.TabBarVisibilityFlow
import ru.talrolor.navigation.core.action.NavigationUiEffect

class NavigationUiEffectHandler(
    val uiEffects: SharedFlow<NavigationUiEffect>,
    val fragmentManager: FragmentManager,
    val tabBarVisibilityFlowHolder: MutableStateFlow<TabBarVisibilityFlow>,
    val onCloseApp: () -> Unit,
    val onHideMainConfigSnackbar: () -> Unit,
    val onResetRuntimeBrand: suspend () -> Unit,
    private val coroutineScope: LifecycleCoroutineScope,
) {

    fun start() {
        uiEffects.onEach { effect ->
            when (effect) {
                is NavigationUiEffect.CloseApp -> {
                    onCloseApp()
                }
                NavigationUiEffect.ShowTabBar -> {
                    // A StateFlow ignores a write equal to its current value, so repeated
                    // ShowTabBar effects reach observers once.
                    tabBarVisibilityFlowHolder.value = TabBarVisibilityFlow.ShowTabBar
                }
                NavigationUiEffect.HideTabBar -> {
                    tabBarVisibilityFlowHolder.value = TabBarVisibilityFlow.HideTabBar
                }
                NavigationUiEffect.HideMainConfigSnackbar -> {
                    onHideMainConfigSnackbar()
                }
                NavigationUiEffect.ResetRuntimeBrandToDefault -> {
                    // The callback suspends, so later effects wait until the brand reset finishes.
                    onResetRuntimeBrand()
                }
                NavigationUiEffect.DismissAllDialogs -> {
                    // Only fragments directly held by this manager are checked, and
                    // dismissAllowingStateLoss still works after state is saved, where plain
                    // dismiss would throw.
                    fragmentManager.fragments.forEach { fragment ->
                        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                    }
                }
            }
        }.launchIn(coroutineScope)
    }
}
