/*
 * Turns each value emitted by the repository's userDeleted flow into a UserDeleteStatus effect,
 * passing deletion status changes downstream.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.user.UserStatusDeleteRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SelectOnMapUserDeleteStatusMiddleware(
    private val userStatusDeleteRepository: UserStatusDeleteRepository,
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Both incoming effects and states are ignored, so the output depends only on the repository
     * flow and starts as soon as it is collected.
     */
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> = userStatusDeleteRepository.userDeleted
        .map(SelectOnMapEffect.Initialized::UserDeleteStatus)
}
