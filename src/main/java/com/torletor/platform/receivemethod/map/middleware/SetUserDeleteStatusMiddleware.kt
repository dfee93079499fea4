package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.user.UserStatusDeleteRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

/**
 * Works as a function from effect and state streams to new effects; it never reads the states and
 * never emits, and only passes delete-status values to the repository.
 */
class SetUserDeleteStatusMiddleware(
    private val userStatusDeleteRepository: UserStatusDeleteRepository,
    private val dispatchers: AppDispatchers
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    /**
     * Needed because kotlinx.coroutines marks flatMapLatest as experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // A newer status cancels a repository call still suspended for an older one; flowOn moves
        // the filtering and the call onto the default dispatcher.
        return effects.filterIsInstance<SelectOnMapEffect.Initialized.UserDeleteStatus>()
            .flatMapLatest { status ->
                userStatusDeleteRepository.setUserDeleteStatus(status.isDeleted)
                // Side effect only; no new effects are emitted
                emptyFlow<SelectOnMapEffect>()
            }.flowOn(dispatchers.default)
    }
}
