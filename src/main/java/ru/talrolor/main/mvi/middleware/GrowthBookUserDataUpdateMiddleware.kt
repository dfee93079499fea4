/*
 * Calls the GrowthBook user-data updater each time the cached user repository emits a user, and
 * adds no effects to the MVI pipeline. The incoming actions and effects are not read. A merge over
 * a single flow just passes observeUser through, and flatMapLatest runs the update and then
 * returns an empty flow.
 */
package ru.talrolor.main.mvi.middleware

import com.torletor.platform.toggle.GrowthBookUserDataUpdater
import com.torletor.platform.user.CachedUserRepository

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge

import ru.talrolor.main.mvi.MainActivityAction
import ru.talrolor.main.mvi.MainActivityEffect

/**
 * mvi Middleware which handles GrowthBookUserDataUpdater.
 * Handle user update via check state of user repository.
 */
class GrowthBookUserDataUpdateMiddleware(private val growthBookUserDataUpdater: GrowthBookUserDataUpdater,
                                         private val cachedUserRepository: CachedUserRepository) :
    (Flow<MainActivityAction>, Flow<MainActivityEffect>) -> Flow<MainActivityEffect> {
    /**
     * The output flow never emits, so collecting it serves only to keep the user observation
     * running.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<MainActivityAction>,
                        effects: Flow<MainActivityEffect>): Flow<MainActivityEffect> =
        merge(
            cachedUserRepository.observeUser()
        ).flatMapLatest {
            // This runs once for every user emission, including any value observeUser gives on
            // first collection.
            growthBookUserDataUpdater.updated()
            // Returning an empty flow keeps the middleware's output free of effects while the
            // upstream is still collected.
            emptyFlow()
        }
}
