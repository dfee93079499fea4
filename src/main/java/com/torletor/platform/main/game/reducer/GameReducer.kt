/*
 * Reduces game effects into the home screen state, changing only its game state field.
 */
package com.torletor.platform.main.game.reducer

import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.platform.main.home.mvi.states.GameState
import com.torletor.platform.main.home.mvi.states.HomeState

object GameReducer : (GameEffect, HomeState) -> HomeState {
    override fun invoke(effect: GameEffect, state: HomeState): HomeState {
        return when (effect) {
            is GameEffect.Init -> {
                state.copy(
                    gameState = GameState.Loading
                )
            }

            else -> {
                // Every effect other than Init lands here and resets the game state to None, so a
                // new effect type needs its own branch to avoid clearing it.
                state.copy(
                    gameState = GameState.None
                )
            }
        }
    }
}
