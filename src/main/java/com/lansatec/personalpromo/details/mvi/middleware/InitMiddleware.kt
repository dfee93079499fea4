/*
 * Answers each Init effect with an AuthChanged effect that carries whether the user is currently
 * authorized, as reported by the auth status data source.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

internal class InitMiddleware(
    private val authStatusDataSource: AuthStatusDataSource
) : (
        Flow<PersonalPromoDetailsEffect>,
        Flow<PersonalPromoDetailsState>
        ) -> Flow<PersonalPromoDetailsEffect.AuthChanged> {
    override fun invoke(
        actions: Flow<PersonalPromoDetailsEffect>,
        state: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect.AuthChanged> {
        return actions
            .filterIsInstance<PersonalPromoDetailsEffect.Init>()
            .map { PersonalPromoDetailsEffect.AuthChanged(authStatusDataSource.isAuthorized()) }
    }
}
