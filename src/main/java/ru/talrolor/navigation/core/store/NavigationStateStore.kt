/*
 * Holds the app's navigation state, runs each navigation action through NavigationReducer and
 * broadcasts the resulting navigation and UI effects to collectors. dispatch reduces against the
 * current state merged with a freshly read shell config, then either commits the new state at once
 * or, when the reducer asks for a runtime brand reset, waits for onResetRuntimeBrand first. A
 * failed or rejected reset is remembered in a shared flag that is fed into the next dispatch.
 * Effects are emitted from coroutines launched in scope, so dispatch itself never suspends.
 */
package ru.talrolor.navigation.core.store

import com.torletor.platform.application.type.runtime.RuntimeBrandSwitchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.talrolor.navigation.core.action.NavigationAction
import ru.talrolor.navigation.core.action.NavigationNavEffect
import ru.talrolor.navigation.core.action.NavigationResult
import ru.talrolor.navigation.core.action.NavigationUiEffect
import ru.talrolor.navigation.core.provider.NavigationShellConfigProviderImpl
import ru.talrolor.navigation.core.state.AppNavState
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.NavigationShellConfig
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabState
import ru.talrolor.navigation.core.state.TabsNavigationMode

class NavigationStateStore(
    private val shellConfigProvider: NavigationShellConfigProviderImpl,
    private val scope: CoroutineScope,
    initialRoute: String,
    private val onResetRuntimeBrand: suspend () -> RuntimeBrandSwitchResult,
) {
    /**
     * Cleared when a reset completes and set when one is rejected or fails; dispatch ORs it into
     * shouldResetRuntimeBrand so the reducer can ask for the reset again.
     */
    private var isRuntimeBrandResetPending = false
    val currentStateValue: AppNavState get() = _state.value

    private val _state = MutableStateFlow(
        run {
            // The shell starts on the start page when the config supports one and in tab mode
            // otherwise; each tab starts with an empty-string TabState, with HOME active.
            val shellConfig = shellConfigProvider.current()
            AppNavState(
                shellMode = if (shellConfig.supportsStartPage) AppShellMode.START_PAGE else AppShellMode.TABS,
                activeTab = TabId.HOME,
                tabHistory = listOf(TabId.HOME),
                tabs = TabId.all(shellConfig.hasFiveTabs).associateWith { tab -> TabState(tab, "") },
                defaultTab = TabId.HOME,
                tabsNavigationMode = TabsNavigationMode.TO_MAIN_NAVIGATION,
                shellConfig = shellConfig,
                startPageScreenKey = initialRoute,
                startPageStack = emptyList(),
            )
        },
    )
    val state: StateFlow<AppNavState> = _state.asStateFlow()

    /**
     * Each emit can buffer up to 32 effects past slow collectors before it suspends.
     */
    private val _navigationEffects = MutableSharedFlow<NavigationNavEffect>(extraBufferCapacity = 32)
    val navigationEffects: SharedFlow<NavigationNavEffect> = _navigationEffects.asSharedFlow()

    private val _uiEffects = MutableSharedFlow<NavigationUiEffect>(extraBufferCapacity = 32)
    val uiEffects: SharedFlow<NavigationUiEffect> = _uiEffects.asSharedFlow()

    private val resetMutex = Mutex()

    fun dispatch(action: NavigationAction) {
        // Kept so the later compareAndSet can detect whether another dispatch replaced the state
        // during the reset.
        val baseState = currentStateValue
        val currentState = baseState.copy(
            shellConfig = shellConfigProvider.current().let {
                it.copy(
                    shouldResetRuntimeBrand = it.shouldResetRuntimeBrand || isRuntimeBrandResetPending,
                )
            },
        )
        val result = NavigationReducer.reduce(state = currentState, action = action)
        // In this branch the reduced state is not written yet; it waits for the outcome of the
        // reset.
        if (result.uiEffects.any { it is NavigationUiEffect.ResetRuntimeBrandToDefault }) {
            scope.launch {
                // The mutex keeps reset callbacks from running at the same time.
                resetMutex.withLock {
                    when (onResetRuntimeBrand()) {
                        RuntimeBrandSwitchResult.Completed -> {
                            isRuntimeBrandResetPending = false
                            // Applied only if no other action changed the state during the reset.
                            if (_state.compareAndSet(baseState, result.state)) {
                                scope.launch { publish(result) }
                            }
                        }

                        RuntimeBrandSwitchResult.Rejected,
                        RuntimeBrandSwitchResult.Failed,
                        -> {
                            // The reduced state and its effects are discarded here too.
                            isRuntimeBrandResetPending = true
                        }
                    }
                }
            }
            return
        }

        _state.value = result.state
        scope.launch {
            publish(result)
        }
    }

    fun selectTab(tabId: TabId) {
        dispatch(NavigationAction.Tab.Switch(tabId))
    }

    /**
     * All navigation effects are emitted before any UI effects, each group in reducer order.
     */
    private suspend fun publish(result: NavigationResult) {
        result.navigationEffects.forEach { effect ->
            _navigationEffects.emit(effect)
        }
        result.uiEffects.forEach { effect ->
            _uiEffects.emit(effect)
        }
    }
}
