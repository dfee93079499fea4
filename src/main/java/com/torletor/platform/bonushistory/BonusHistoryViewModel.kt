/*
 * Builds the bonus history MVI model once, as the ViewModel is constructed, from the screen
 * arguments and a one-shot opening source, then starts it in init. The model's public state is
 * mapped to view state through the mapper. The first value is mapped eagerly, so uiState has a
 * value before anything collects it. UI input reaches the model through send, and onCleared stops
 * the model's job.
 */
package com.torletor.platform.bonushistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.kmp.bonushistory.analytics.BonusHistoryOpenSource
import com.torletor.kmp.bonushistory.data.BonusHistoryTab
import com.torletor.kmp.bonushistory.mvi.BonusHistoryConfig
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryFeature
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.bonushistory.arguments.BonusHistoryArguments
import com.torletor.platform.bonushistory.arguments.BonusHistorySelectedTab
import com.torletor.platform.bonushistory.middleware.bonusHistoryNavigationMiddleware
import com.torletor.platform.bonushistory.middleware.bonusHistoryPagingSnackbarMiddleware
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.bonushistory.viewstate.BonusHistoryStateToViewStateMapper
import com.torletor.platform.bonushistory.viewstate.BonusHistoryViewState
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel экрана истории бонусов.
 *
 * Владеет MVI-моделью, созданной [BonusHistoryFeature], и отдаёт [uiState] —
 * [BonusHistoryViewState], полученный из [BonusHistoryPublicState] через
 * [BonusHistoryStateToViewStateMapper].
 *
 * [Router] передаётся навигационной мидлвари, а [GlobalSnackbarNotificator] и
 * [BonusHistoryErrorTextFormatter] — snackbar-мидлвари паджинации.
 */
class BonusHistoryViewModel(
    mapper: BonusHistoryStateToViewStateMapper,
    feature: BonusHistoryFeature,
    arguments: BonusHistoryArguments,
    router: Router,
    repository: BonusHistoryOpeningSourceRepository,
    notificator: GlobalSnackbarNotificator,
    formatter: BonusHistoryErrorTextFormatter,
) : ViewModel() {

    /**
     * Built inside run so the source read, the repository clear and the tab conversion form one
     * initializer, which finishes before uiState and init touch the model.
     */
    val model: ScreenModel<BonusHistoryState, BonusHistoryEffect.Input, BonusHistoryPublicState> = run {
        // Прочитать источник открытия и сразу очистить репозиторий.
        // Платформенный источник переводится в KMP-источник по порядку констант.
        val source = when (repository.getSource()?.ordinal) {
            // A null source means nothing was recorded, and the config then gets a null
            // openSource. For example, ordinal 2 yields ORDER_DETAILS, while any ordinal above 4
            // throws NoWhenBranchMatchedException and the ViewModel cannot be created.
            null -> null
            0 -> BonusHistoryOpenSource.CARD1
            1 -> BonusHistoryOpenSource.PROFILE
            2 -> BonusHistoryOpenSource.ORDER_DETAILS
            3 -> BonusHistoryOpenSource.DEEPLINK
            4 -> BonusHistoryOpenSource.STAMPS_ITEMS
            else -> throw NoWhenBranchMatchedException()
        }
        // Cleared only after the read above, so the value is already captured; a later instance
        // gets whatever getSource returns after clearing.
        repository.clear()
        // Exhaustive when without else: both values map one-to-one, and a new
        // BonusHistorySelectedTab constant would fail to compile here until it is mapped.
        val selectedTab = when (arguments.selectedTab) {
            BonusHistorySelectedTab.BONUS -> BonusHistoryTab.BONUS
            BonusHistorySelectedTab.STAMPS -> BonusHistoryTab.STAMPS
        }
        feature.createHistory(
            initialConfig = BonusHistoryConfig(
                selectedTab = selectedTab,
                openSource = source,
            ),
            middlewares = setOf(
                bonusHistoryNavigationMiddleware(router),
                bonusHistoryPagingSnackbarMiddleware(notificator, formatter),
            ),
        )
    }

    /** Текущее состояние UI. */
    val uiState: StateFlow<BonusHistoryViewState> = model.publicStateFlow
        .map(mapper::invoke)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(model.publicStateFlow.value),
        )

    /**
     * Runs after both property initializers, so start gets the fully built model and uiState
     * already exists.
     */
    init {
        model.start()
    }

    /**
     * Forwards UI input straight to the model, with no filtering or mapping.
     */
    fun send(input: BonusHistoryEffect.Input) {
        model.effect(input)
    }

    override fun onCleared() {
        // Cancels the Job in the model's coroutine context if one is present; without a Job
        // nothing is cancelled.
        model.coroutineContext[Job]?.cancel(null)
        super.onCleared()
    }
}
