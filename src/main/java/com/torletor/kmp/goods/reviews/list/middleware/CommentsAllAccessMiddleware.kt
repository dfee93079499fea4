/*
 * Reduces the store's effect stream to public effects and turns reaction and complaint taps into
 * new public effects, dropping every other effect. For each tap it reads the first value of the
 * state flow, so processing suspends until that flow emits. The tapped review must be found by id
 * in the state's reviews and must not be marked as the user's own, or the tap yields nothing. Each
 * surviving result is wrapped again as a public store effect.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Access rule middleware.
 * Turns reaction and complaint taps into auth or complaint effects, based on [CommentsAllState].
 */
internal val commentsAllAccessMiddleware: (Flow<CommentsAllStoreEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllStoreEffect.Public> =
    { effects, states ->
        effects
            .mapNotNull { (it as? CommentsAllStoreEffect.Public)?.effect }
            .mapNotNull { effect ->
                val state = states.first()
                // Both null branches and the else branch are dropped by the enclosing mapNotNull.
                when (effect) {
                    is CommentsAllEffect.ReactionTapped -> {
                        // A reaction from an authorized user yields nothing here, and only an
                        // unauthorized tap on another user's review asks for auth.
                        if (state.isAuthorized || !canRate(state, effect.reviewId)) {
                            null
                        } else {
                            CommentsAllEffect.AuthRequired
                        }
                    }
                    is CommentsAllEffect.ComplaintTapped -> {
                        // This check runs before the auth check, so a tap on an own or unknown
                        // review is ignored even when the user is signed out.
                        if (!canRate(state, effect.reviewId)) {
                            null
                        } else if (state.isAuthorized) {
                            // The complaint effect carries the same review id as the tap.
                            CommentsAllEffect.OpenComplaint(effect.reviewId)
                        } else {
                            CommentsAllEffect.AuthRequired
                        }
                    }
                    else -> null
                }
            }
            .map { CommentsAllStoreEffect.Public(it) }
    }

/** True if the state holds a review with this id that is not the user's own. */
private fun canRate(state: CommentsAllState, reviewId: Long): Boolean =
    state.reviews.any { it.id == reviewId && !it.isOwn }
