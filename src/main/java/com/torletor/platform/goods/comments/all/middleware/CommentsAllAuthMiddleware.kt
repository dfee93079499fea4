/*
 * Builds a middleware that ignores incoming actions and state and emits AuthStatusChanged when the
 * repository's authorization flag changes, with distinctUntilChanged folding repeated equal values
 * into a single effect.
 */
package com.torletor.platform.goods.comments.all.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.platform.goods.common.repository.AuthStatusRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal fun commentsAllAuthMiddleware(authStatusRepository: AuthStatusRepository): CommentsAllMiddleware =
    { _, _ ->
        authStatusRepository
            .isAuthorizedFlow()
            .distinctUntilChanged()
            .map { isAuthorized ->
                CommentsAllEffect.AuthStatusChanged(isAuthorized)
            }
    }
