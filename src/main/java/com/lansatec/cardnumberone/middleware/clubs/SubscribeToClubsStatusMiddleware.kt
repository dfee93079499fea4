/*
 * Ignores incoming actions and state and instead streams the cached clubs status. It drops null
 * values and wraps each remaining status in a ClubsStatusChanged effect.
 */
package com.lansatec.cardnumberone.middleware.clubs

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SubscribeToClubsStatusMiddleware(
    private val dispatchers: AppDispatchers,
    private val cachedClubsRepository: CachedClubsRepository
) : (Flow<CardHomeStore.Effect>, Flow<*>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        actions: Flow<CardHomeStore.Effect>,
        state: Flow<*>
    ): Flow<CardHomeStore.Effect> {
        return cachedClubsRepository.getClubsStatusFlow()
            .filterNotNull()
            .map { CardHomeStore.Effect.Clubs.ClubsStatusChanged(clubsStatus = it) }
            .flowOn(dispatchers.io)
    }
}
