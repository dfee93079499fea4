/*
 * Handles Start effects only for their side effects. Each one logs a web-view analytics event and
 * then navigates to the web view for the effect's URL. Nothing is emitted back into the effect
 * stream.
 */
package com.torletor.platform.main.game.mvi

import com.torletor.platform.game.analytics.GameAnalytics
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.platform.main.webview.WebViewArguments
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Event name passed to the analytics logger each time a Start effect is handled.
 */
private const val GAME_WEB_VIEW_EVENT = "lentagame_ris_webview_opened"

/**
 * Middleware старта игры
 */
class GameStartMiddleware(
    private val router: Router,
    private val gameAnalytics: GameAnalytics,
) : (Flow<GameEffect>, Flow<*>) -> Flow<Nothing> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<GameEffect>, events: Flow<*>): Flow<Nothing> {
        return effects
            .filterIsInstance<GameEffect.Start>()
            .flatMapLatest { effect ->
                gameAnalytics.analytics.logEvent(GAME_WEB_VIEW_EVENT)
                router.navigate(MainCommand.OpenWebView(WebViewArguments(url = effect.url)))
                // Returning an empty flow keeps the result type Flow<Nothing>, so this middleware
                // produces no further effects.
                emptyFlow()
            }
    }
}
