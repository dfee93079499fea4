/*
 * Collects navigation effects in the given lifecycle scope and applies them to the fragment
 * manager. A tab-reselected effect notifies the fragment tagged with its screen key if that
 * fragment implements ReselectableTab, and PopToStartPage is ignored here. Each call to start
 * launches another collector.
 */
package ru.talrolor.navigation.core.renderer

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.lansatec.feature.api.ReselectableTab
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.talrolor.navigation.core.action.NavigationNavEffect

class NavigationNavEffectHandler(
    val navigationEffects: SharedFlow<NavigationNavEffect>,
    val fragmentManager: FragmentManager,
    private val coroutineScope: LifecycleCoroutineScope,
) {

    fun start() {
        navigationEffects.onEach { effect ->
            when (effect) {
                is NavigationNavEffect.NotifyTabReselected -> {
                    // Screens are tagged with their screen key when committed, so this finds the
                    // current fragment; a missing or non-reselectable fragment is skipped.
                    val fragment = fragmentManager.findFragmentByTag(effect.screenKey)
                    (fragment as? ReselectableTab)?.onTabReselected()
                }
                NavigationNavEffect.PopToStartPage -> Unit
            }
        }.launchIn(coroutineScope)
    }
}
