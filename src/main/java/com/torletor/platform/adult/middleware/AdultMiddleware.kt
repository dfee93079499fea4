/*
 * Middleware that turns the user's adult status, observed from CachedUserRepository, into screen
 * effects through a supplied Adapter.
 */
package com.torletor.platform.adult.middleware

import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class AdultMiddleware<Effect, State>(
    private val cachedUserRepository: CachedUserRepository,
    private val adapter: Adapter<Effect>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // Each value from observeIsAdult becomes exactly one effect made by adapter.adultChanged.
        // transformLatest cancels a still-running block when a newer value arrives, so false then
        // true yields adultChanged(false) then adultChanged(true).
        return cachedUserRepository.observeIsAdult().transformLatest { isAdult ->
            emitAll(
                flow {
                    emit(adapter.adultChanged(isAdult))
                }
            )
        }
    }

    /**
     * Адаптер для конвертации информации об изменении статуса совершеннолетия пользователя
     * в эффект
     */
    abstract class Adapter<Effect>(
        val adultChanged: (isAdult: Boolean) -> Effect
    )
}
