/*
 * Shows each GameEffect.Error's text in a global snackbar and emits no effects back, so the
 * returned flow is used only for this side effect.
 */
package com.torletor.platform.main.game.mvi

import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class GameErrorMiddleware(private val globalSnackbar: GlobalSnackbarNotificator) :
    (Flow<GameEffect>, Flow<*>) -> Flow<GameEffect> {
    override fun invoke(
        effects: Flow<GameEffect>,
        state: Flow<*>
    ): Flow<GameEffect> = effects
        .filterIsInstance<GameEffect.Error>()
        .flatMapLatest { error ->
            globalSnackbar.showSnackbar(MainGlobalSnackBar.GameError(error.text))
            // Returning an empty inner flow means an error triggers the snackbar but produces no
            // follow-up GameEffect.
            emptyFlow<GameEffect>()
        }
}
