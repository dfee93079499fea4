package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedGame
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.UserClient

import kotlin.collections.getOrNull

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * flatMapLatest means a new Load or Start cancels whichever load or start is still running, so
 * only the latest one emits.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun authorizedGamesLoadMiddleware(
    effects: Flow<AuthorizedEffect>,
    states: Flow<AuthorizedState>,
    client: UserClient,
    supportsGames: Boolean,
): Flow<AuthorizedEffect> =
    effects
        .filter { it is AuthorizedEffect.Games.Load || it is AuthorizedEffect.Games.Start }
        .flatMapLatest { effect ->
            when (effect) {
                is AuthorizedEffect.Games.Load -> flow {
                    // Without game support nothing is emitted, neither Shown nor Hidden.
                    if (!supportsGames) return@flow
                    val games = client.getGames().data
                        .orEmpty()
                        .map { game -> AuthorizedGame(code = game.code, iconUrl = game.iconUrl, gameUrl = game.gameUrl) }
                    // A null data list counts as empty and hides the games block.
                    if (games.isEmpty()) emit(AuthorizedEffect.Games.Hidden) else emit(AuthorizedEffect.Games.Shown(games))
                }

                is AuthorizedEffect.Games.Start -> flow {
                    // The index is looked up in the games list from the current state at this
                    // moment.
                    val state = states.first()
                    // An index outside that list emits nothing, not even Loading.
                    val game = state.games.getOrNull(effect.index) ?: return@flow
                    // Analytics position is 1-based.
                    val position = effect.index + 1
                    // A game that already has a URL opens directly, without startGame or
                    // Loading/Loaded.
                    if (game.gameUrl.isNotEmpty()) {
                        emit(AuthorizedEffect.Analytics.BannerPressed(kind = "game", position = position, id = game.code, status = null))
                        emit(AuthorizedEffect.Navigation.Web(game.gameUrl))
                        return@flow
                    }
                    emit(AuthorizedEffect.Games.Loading)
                    val result = client.startGame(game.code)
                    val url = result.data
                    if (url != null) {
                        emit(AuthorizedEffect.Navigation.Web(url))
                        emit(AuthorizedEffect.Analytics.BannerPressed(kind = "game", position = position, id = game.code, status = null))
                    } else {
                        // A result with neither data nor failure is still reported, as an UNKNOWN
                        // error.
                        val failure = result.failure
                            ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)
                        emit(AuthorizedEffect.ShowError(failure))
                        // Analytics gets the server's message only for SERVER failures; any other
                        // reason sends the fixed text.
                        val status = if (failure.reason == ProfileFailureReason.SERVER) {
                            failure.message
                        } else {
                            "Что-то пошло не так. Повторите попытку"
                        }
                        emit(
                            AuthorizedEffect.Analytics.BannerPressed(
                                kind = "game",
                                position = position,
                                id = game.code,
                                status = status,
                            ),
                        )
                    }
                    // Loaded follows both success and failure.
                    emit(AuthorizedEffect.Games.Loaded)
                }

                else -> emptyFlow()
            }
        }
