/*
 * Turns each Init effect into exactly one follow-up effect. The repository is asked to start the
 * game for the effect's code, and the outcome becomes either a Start effect carrying the returned
 * URL or an Error effect with snackbar text from the formatter. GameStartMiddleware reacts to
 * those Start effects.
 */
package com.torletor.platform.main.game.mvi

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.platform.game.repository.GameRepository
import com.torletor.platform.main.home.mvi.effects.GameEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Middleware начала подготовки игры
 */
class GameInitMiddleware(
    private val gameRepository: GameRepository,
    private val errorTextFormatter: AndroidErrorTextFormatter,
) : (Flow<GameEffect>, Flow<*>) -> Flow<GameEffect> {

    /**
     * flatMapLatest is experimental, hence the opt-in. It means a newer Init cancels any work
     * still pending for an older one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<GameEffect>, events: Flow<*>): Flow<GameEffect> {
        return effects
            .filterIsInstance<GameEffect.Init>()
            .flatMapLatest { effect ->
                val result = gameRepository.startGameDeprecated(effect.code)
                flowOf(
                    when (result) {
                        is NetworkResult.Success -> GameEffect.Start(url = result.data)
                        is NetworkResult.Error -> GameEffect.Error(
                            text = errorTextFormatter.getSnackbarErrorText(error = result.error)
                        )
                    }
                )
            }
    }
}
