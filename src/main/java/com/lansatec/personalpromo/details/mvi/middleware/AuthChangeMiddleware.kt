/*
 * Turns each authorization status emitted by the auth data source into an AuthChanged effect for
 * the details screen, and ignores both the state and effect flows it is given.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class AuthChangeMiddleware @Inject constructor(
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<*>, Flow<*>) -> Flow<PersonalPromoDetailsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(state: Flow<*>, effect: Flow<*>): Flow<PersonalPromoDetailsEffect> {
        // Emits one effect per status value and completes only when isAuthorizedFlow completes.
        return authStatusDataSource.isAuthorizedFlow.mapLatest {
            PersonalPromoDetailsEffect.AuthChanged(it)
        }
    }
}
