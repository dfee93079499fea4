package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedState
import com.torletor.kmp.profile.authorized.mvi.AuthorizedUser
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.kmp.user.cache.api.kmp.UserCacheState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal fun Flow<AuthorizedEffect>.authorizedGamesFilter(): Flow<AuthorizedEffect> =
    filter { it is AuthorizedEffect.Games.Load || it is AuthorizedEffect.Games.Start }

internal fun authorizedGamesFlatMap(
    enabled: Boolean,
    client: UserClient,
    states: Flow<AuthorizedState>,
): (AuthorizedEffect) -> Flow<AuthorizedEffect> =
    { effect -> authorizedGamesLoadMiddleware(flowOf(effect), states, client, enabled) }

internal fun Flow<AuthorizedEffect>.authorizedLoyaltyFilter(): Flow<AuthorizedEffect> =
    flow { this@authorizedLoyaltyFilter.collect(LoyaltyEffectFilterCollector(this)) }

internal fun authorizedLoyaltyFlatMap(
    client: UserClient,
    withLoyalty: Boolean,
): suspend (AuthorizedEffect) -> Flow<AuthorizedEffect> =
    { flow { LoyaltyLoadBlock(client, withLoyalty)(this) } }

internal fun Flow<UserCacheState>.userCacheState(): Flow<AuthorizedUser?> =
    flow { this@userCacheState.collect(UserCacheMapCollector(this)) }

internal fun Flow<AuthorizedUser?>.userCacheFlow(): Flow<AuthorizedEffect.User.Updated> =
    flow { this@userCacheFlow.collect(UserUpdatedCollector(this)) }

internal fun Flow<AuthorizedEffect>.userLoadFilter(): Flow<AuthorizedEffect.User.Load> =
    filterIsInstance<AuthorizedEffect.User.Load>()

internal fun userLoadFlatMap(
    client: UserClient,
    cache: UserCache,
): (AuthorizedEffect.User.Load) -> Flow<AuthorizedEffect> = { loadUser(client, cache, null) }
