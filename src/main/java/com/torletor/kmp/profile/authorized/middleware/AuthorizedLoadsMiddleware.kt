/*
 * Turns effects of the authorized profile screen into follow-up effects: one middleware loads and
 * launches games, another loads the user. Each middleware filters the incoming effect stream and
 * maps each matching effect to a short flow. flatMapLatest or transformLatest cancels the
 * unfinished flow when a newer matching effect arrives. Launching a game reads the games list from
 * the first state collected from states. Loading the user reads the profile, the delivery order
 * count and the cached address selection, and writes the profile into the user cache.
 */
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
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.profile.cache.writeProfile
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.formatter.title
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

/**
 * Load and Start share one flatMapLatest, so either effect cancels a Load or Start that is still
 * running; the filter drops every other effect before it reaches the mapping.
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
                    // When games are unsupported the flow completes without emitting anything, so
                    // neither Hidden nor Shown is sent.
                    if (!supportsGames) return@flow
                    // A null data list counts as empty, so a fetch that returns no data also leads
                    // to Hidden.
                    val games = client.getGames().data
                        .orEmpty()
                        .map { game -> AuthorizedGame(code = game.code, iconUrl = game.iconUrl, gameUrl = game.gameUrl) }
                    if (games.isEmpty()) emit(AuthorizedEffect.Games.Hidden) else emit(AuthorizedEffect.Games.Shown(games))
                }

                is AuthorizedEffect.Games.Start -> flow {
                    val state = states.first()
                    // An index outside the state's games list ends the flow without emitting.
                    val game = state.games.getOrNull(effect.index) ?: return@flow
                    // Analytics position is 1-based.
                    val position = effect.index + 1
                    // A game that already has a URL opens directly, skipping Loading, Loaded and
                    // the startGame call; for example, index 0 is reported as bannerNumber 1.
                    if (game.gameUrl.isNotEmpty()) {
                        emit(AuthorizedEffect.Analytics.BannerPressed(bannerName = "game", bannerNumber = position, gameCode = game.code, gameError = null))
                        emit(AuthorizedEffect.Navigation.Web(game.gameUrl))
                        return@flow
                    }
                    emit(AuthorizedEffect.Games.Loading)
                    val result = client.startGame(game.code)
                    val url = result.data
                    if (url != null) {
                        emit(AuthorizedEffect.Navigation.Web(url))
                        emit(AuthorizedEffect.Analytics.BannerPressed(bannerName = "game", bannerNumber = position, gameCode = game.code, gameError = null))
                    } else {
                        // When the result carries no failure object, an UNKNOWN failure with an
                        // empty message is shown.
                        val failure = result.failure
                            ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)
                        emit(AuthorizedEffect.ShowError(failure))
                        // Only SERVER failures pass their own message to analytics; every other
                        // reason reports a fixed fallback text.
                        val status = if (failure.reason == ProfileFailureReason.SERVER) {
                            failure.message
                        } else {
                            "Что-то пошло не так. Повторите попытку"
                        }
                        emit(
                            AuthorizedEffect.Analytics.BannerPressed(
                                bannerName = "game",
                                bannerNumber = position,
                                gameCode = game.code,
                                gameError = status,
                            ),
                        )
                    }
                    // Reached after both success and failure of startGame, pairing with the
                    // Loading emitted above.
                    emit(AuthorizedEffect.Games.Loaded)
                }

                else -> emptyFlow()
            }
        }

/**
 * Loads the user (profile account + selected address) on every [AuthorizedEffect.User.Load];
 * a newer load cancels the unfinished one. Without a profile account an empty user is emitted.
 */
internal fun authorizedUserLoadMiddleware(
    client: UserClient,
    cache: UserCache,
    addressService: AddressesService,
): (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> = { effects, _ ->
    effects.filterIsInstance<AuthorizedEffect.User.Load>()
        .transformLatest { emitAll(loadUser(client, cache, addressService)) }
}

internal fun loadUser(
    client: UserClient,
    cache: UserCache,
    addressService: AddressesService?,
): Flow<AuthorizedEffect> = flow {
    val account = client.getProfile().data
    // Without a profile, loading ends with an empty user, no address and an order count of 0.
    if (account == null) {
        emit(AuthorizedEffect.User.Loaded(null, null, 0))
        return@flow
    }
    val orders = client.getPurchasedDeliveryOrders()
    cache.writeProfile(account)
    val ordersCount = orders.data
    // A failed order count shows an error, but loading continues and Loaded carries a null count.
    if (ordersCount == null) {
        emit(AuthorizedEffect.ShowError(orders.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN)))
    }
    val user = AuthorizedUser(
        avatar = account.avatar,
        firstName = account.firstName,
        lastName = account.lastName,
        email = account.email,
    )
    // A missing service or delivery mode makes isPickup false, so the receiving-address branch
    // runs; that branch also yields null when the service itself is absent.
    val isPickup = addressService?.cachedDeliveryModeData?.type?.isPickupOrShop() == true
    val address = if (isPickup) {
        addressService?.cachedSelectedPickupAddress?.addressShort
    } else {
        addressService?.cachedSelectedReceivingAddress?.title()
    }
    emit(AuthorizedEffect.User.Loaded(user = user, address = address, purchasedDeliveryOrdersCount = ordersCount))
}
