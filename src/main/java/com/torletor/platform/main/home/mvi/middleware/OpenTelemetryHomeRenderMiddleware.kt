/*
 * Reports the home screen's render completion to OpenTelemetry analytics at most once per
 * middleware instance. A state flow fires when the resumed screen shows an error, or when its CMS
 * content is loaded and receive methods are idle. An effect flow fires on the DESTROYED lifecycle
 * event. Both check and set the shared finished flag, so whichever fires first reports.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.analytics.openTelemetry.OpenTelemetryAnalytics
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

class OpenTelemetryHomeRenderMiddleware : (Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect> {
    /**
     * Lives on the instance, not inside invoke, so calling invoke again on the same instance never
     * reports a second time.
     */
    private var finished = false

    override fun invoke(actions: Flow<HomeEffect>, state: Flow<HomeState>): Flow<HomeEffect> {
        // экран отображен, когда он в состоянии resumed и:
        // - есть ошибка
        // - или контент CMS загружен и способы получения не загружаются
        val finishWhenReady = state.map {
            // Example: resumed, no error, content loaded but receive methods loading gives false;
            // when loading ends it becomes true.
            it.lifecycleState.isResumed && (
                it.error != null ||
                    (it.cmsHostState.isContentLoaded && !it.receiveMethodsState.isLoading))
        }
            .distinctUntilChanged()
            .filter { renderFinished -> renderFinished }
            .onEach {
                if (finished.not()) {
                    finished = true
                    OpenTelemetryAnalytics.onScreenRenderFinished("home")
                }
            }
            .flatMapLatest { emptyFlow<HomeEffect>() }

        // экран уничтожен - завершаем замер
        val finishOnDestroy = actions
            .filterIsInstance<HomeEffect.OnLifecycleChanged>()
            .filter { it.lifecycleState == LifecycleState.DESTROYED }
            .onEach {
                if (finished.not()) {
                    finished = true
                    OpenTelemetryAnalytics.onScreenRenderFinished("home")
                }
            }
            .flatMapLatest { emptyFlow<HomeEffect>() }

        // Neither branch emits effects, so the merged flow only keeps both subscriptions alive
        // while collected.
        return merge(
            finishWhenReady,
            finishOnDestroy,
        )
    }
}
