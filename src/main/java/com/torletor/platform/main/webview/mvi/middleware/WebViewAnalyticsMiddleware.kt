package com.torletor.platform.main.webview.mvi.middleware

import com.torletor.platform.game.analytics.GameAnalytics
import com.torletor.platform.main.webview.mvi.WebViewEffect
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Middleware for sending analytics when a WebView is loaded successfully.
 *
 * This middleware listens for the [WebViewEffect.Analytics.GameLoadSuccess] effect
 * and sends the corresponding analytics event.
 *
 * @property gameAnalytics [GameAnalytics] instance for sending events.
 */
internal class WebViewAnalyticsMiddleware(
    private val gameAnalytics: GameAnalytics,
) : (Flow<WebViewEffect>, Flow<*>) -> Flow<Nothing> {

    /**
     * flatMapLatest would cancel an earlier inner flow, but each inner flow is empty, so every
     * effect is logged exactly once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<WebViewEffect>, state: Flow<*>): Flow<Nothing> =
        effects.filterIsInstance<WebViewEffect.Analytics>()
            .flatMapLatest { effect ->
                when (effect) {
                    // This `when` is an expression with no else branch, so adding an Analytics
                    // subtype fails to compile until it is handled here.
                    WebViewEffect.Analytics.GameLoadSuccess -> {
                        gameAnalytics.analytics.logEvent("lentagame_ris_webview_success")
                        // The middleware never emits, as its Flow<Nothing> type requires.
                        emptyFlow()
                    }
                }
            }
}
