/*
 * Builds the navigation result for a back press at the root. It either returns the shell to the
 * start page or closes the app. backFromRootResult puts the new state, an optional navigation
 * effect and ordered UI effects into one NavigationResult. On the start-page path it calls
 * resetAllTabsToColdStart, which empties every tab's root key and stack and bumps its
 * rootInstanceId by one.
 */
package ru.talrolor.navigation.core.store.subreducers

import ru.talrolor.navigation.core.action.NavigationNavEffect
import ru.talrolor.navigation.core.action.NavigationResult
import ru.talrolor.navigation.core.action.NavigationUiEffect
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabState

internal object NavigationSubReducerUtils {
    fun backFromRootResult(
        state: AppNavState,
        toStartPage: Boolean,
        resetBrand: Boolean,
    ): NavigationResult {
        // PopToStartPage is produced only on the start-page path. The null on the other path is
        // dropped by listOfNotNull below, so navigationEffects is empty when the app closes.
        val navEffect = if (toStartPage) {
            NavigationNavEffect.PopToStartPage
        } else {
            null
        }

        // The brand reset, when requested, is added first, so it comes before the other effects.
        // For example, toStartPage=false and resetBrand=true give [ResetRuntimeBrandToDefault,
        // CloseApp], while toStartPage=true and resetBrand=false give [HideTabBar,
        // HideMainConfigSnackbar].
        val uiEffects = buildList {
            if (resetBrand)add(NavigationUiEffect.ResetRuntimeBrandToDefault)
            if (toStartPage) {
                addAll(
                    listOf(
                        NavigationUiEffect.HideTabBar,
                        NavigationUiEffect.HideMainConfigSnackbar,
                    )
                )
            } else {
                add(NavigationUiEffect.CloseApp)
            }
        }


        var newState = state

        // On the close-app path the input state is returned unchanged; only the effects tell the
        // caller to close.
        if (toStartPage) {
            newState = newState.copy(
                shellMode = AppShellMode.START_PAGE,
                tabs = resetAllTabsToColdStart(state),
                startPageStack = emptyList(),
            )
        }

        return NavigationResult(
            state = newState,
            navigationEffects = listOfNotNull(navEffect),
            uiEffects = uiEffects
        )
    }

    /**
     * Сброс вкладок к корневому холодному состоянию (для [AppShellMode.START_PAGE]).
     */
    fun resetAllTabsToColdStart(state: AppNavState): Map<TabId, TabState> =
        state.tabs.mapValues { (tabId, tab) ->
            TabState(
                tab = tabId,
                rootScreenKey = "",
                screenStack = emptyList(),
                rootInstanceId = tab.rootInstanceId + 1,
            )
        }
}
