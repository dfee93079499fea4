/*
 * Turns each UserEffect.Get on the incoming effect stream into one UserEffect.Fetched that carries
 * the user and a new-user flag. The user comes from repository and the flag from
 * cachedUserRepository, read in that order.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.user.User
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GetUserMiddleware(
    private val repository: UserRepository,
    private val cachedUserRepository: CachedUserRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger
) : (Flow<*>, Flow<*>) -> Flow<*> {

    override fun invoke(flow: Flow<*>, dependencies: Flow<*>): Flow<*> {
        return flow
            .filterIsInstance<UserEffect.Get>()
            .flatMapLatest {
                flow {
                    try {
                        // Brands with a start page use the stored user, others load it afresh
                        val user: User? = if (brandConfigProvider.startPage().supportsStartPage) {
                            repository.getUser()
                        } else {
                            repository.loadUser(false)
                        }
                        val isNew = cachedUserRepository.isNewUser()
                        // A null user is passed on unchanged with the flag.
                        emit(UserEffect.Fetched(user, isNew))
                    } catch (throwable: Throwable) {
                        // Rethrowing cancellation lets flatMapLatest actually stop a superseded
                        // fetch instead of treating it as an error.
                        if (throwable is CancellationException) throw throwable
                        // Any other failure is only logged, so no Fetched is emitted for this Get
                        // and the outer stream keeps running.
                        logger.logError(throwable)
                    }
                }
            }
    }
}
