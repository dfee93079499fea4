/*
 * Builds a middleware that answers copy-promo start effects with a success effect after reading
 * the state stream once to check for a promocode.
 */
package com.torletor.kmp.inappupdate.updateapplication.middleware

import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationEffect
import com.torletor.kmp.inappupdate.updateapplication.mvi.UpdateApplicationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

// On CopyPromo.Start, emits CopyPromo.Success if the current state carries a promocode.
internal fun updateApplicationCopyPromoMiddleware():
    (Flow<UpdateApplicationEffect>, Flow<UpdateApplicationState>) -> Flow<UpdateApplicationEffect> {
    return { actions, states ->
        actions.filterIsInstance<UpdateApplicationEffect.CopyPromo.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // first() reads one state and stops collecting; a null promocode emits
                        // nothing, so no failure effect follows.
                        states.first().promocode?.let {
                            emit(UpdateApplicationEffect.CopyPromo.Success)
                        }
                    }
                )
            }
    }
}
