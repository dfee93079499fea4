/*
 * Works out which presenter owns the evaluate-order screen by combining the navigation store state
 * with the deeplink-processing flag. The flag is checked first, so HOLD wins even when Home sits
 * on its root. Otherwise it gives HOME only in the tabs shell with Home active and an empty stack,
 * and null in every other case.
 */
package ru.talrolor.navigation.core.store

import com.torletor.platform.rate.api.mvi.EvaluateOrderHostResolver
import com.torletor.platform.rate.api.mvi.EvaluateOrderPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import ru.talrolor.navigation.core.state.AppShellMode
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.deeplinks.processing.DeeplinkProcessingRepository

internal class NavigationEvaluateOrderHostResolver(
    store: NavigationStateStore,
    deeplinkRepository: DeeplinkProcessingRepository,
) : EvaluateOrderHostResolver {

    /**
     * combine emits nothing until both the store state and isProcessing have produced a value.
     * After that, every store update re-runs the mapping, even one that does not touch tabs.
     */
    override val screenOwner: Flow<EvaluateOrderPresenter?> = combine(
        store.state,
        deeplinkRepository.isProcessing,
    ) { state, isProcessing ->
        when {
            // Пока обрабатывается диплинк — HOLD. Сам flow дедуплицируется distinctUntilChanged.
            isProcessing -> EvaluateOrderPresenter.HOLD

            // Home на корне (пустой стек вкладки) — HOME, в остальных случаях владельца нет.
            state.shellMode == AppShellMode.TABS &&
                state.activeTab == TabId.HOME &&
                state.activeTabState()?.screenStack?.isEmpty() == true ->
                EvaluateOrderPresenter.HOME

            else -> null
        }
    }.distinctUntilChanged()
}
