/*
 * Turns the repository's authorization flow into screen effects: each value isAuthorizedFlow emits
 * becomes an Initialized.AuthorizedStatus effect. The incoming effects and states are ignored, so
 * the output depends only on the repository.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.AuthStatusRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SelectOnMapAuthStatusMiddleware(
    private val authStatusRepository: AuthStatusRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = authStatusRepository
        .isAuthorizedFlow()
        .map(SelectOnMapEffect.Initialized::AuthorizedStatus)
}
