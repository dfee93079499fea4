/*
 * Emits a UserInfo effect with the cached repository's isNewUser result each time a comment Load
 * effect arrives or the lifecycle reaches RESUMED; the state flow is never read.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class UserInfoMiddleware(
    private val cachedUserRepository: CachedUserRepository
) : (Flow<CartFinishEffect>, Flow<Any?>) -> Flow<CartFinishEffect> {
    override operator fun invoke(
        effects: Flow<CartFinishEffect>,
        state: Flow<Any?>
    ): Flow<CartFinishEffect> {
        val loadEffects = effects.filterIsInstance<CartFinishEffect.Comment.Load>()
        // Only RESUMED transitions pass, so returning to the screen refreshes the flag.
        val lifecycleEffects = effects.filterIsInstance<CartFinishEffect.LifecycleChanged>()
            .filter { effect -> effect.lifecycleState == LifecycleState.RESUMED }
        // mapLatest cancels a block still running for an older trigger when a newer one arrives,
        // so rapid triggers collapse into the latest effect.
        return merge(loadEffects, lifecycleEffects)
            .mapLatest {
                CartFinishEffect.UserInfo(cachedUserRepository.isNewUser())
            }
    }
}
