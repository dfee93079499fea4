/*
 * Keeps the user cache in step with consents confirmed by the server. Each ConsentsAccepted
 * effect, which PaperReceiptChangeLambda emits after a successful update, replaces the cached
 * consents through replaceConsents as the effect is collected.
 */
package com.torletor.kmp.profile.settings.paperreceipt.middleware

import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.cache.replaceConsents
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.user.cache.api.kmp.UserCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class PaperReceiptUserCacheWriteLambda(
    private val cache: UserCache,
) : (Flow<PaperReceiptEffect>, Flow<*>) -> Flow<Any?> {

    override fun invoke(effects: Flow<PaperReceiptEffect>, state: Flow<*>): Flow<Any?> =
        effects
            .filterIsInstance<PaperReceiptEffect.ConsentsAccepted>()
            .onEach { cache.replaceConsents(it.consents) }
            .emptyFlatMap()
}
