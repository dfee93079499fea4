/*
 * Either no game, loading, or an error dialog, and only one at a time.
 */
package com.torletor.platform.main.home.mvi.states

sealed interface GameState {
    data object None : GameState

    data object Loading : GameState

    data object ErrorDialog : GameState
}
