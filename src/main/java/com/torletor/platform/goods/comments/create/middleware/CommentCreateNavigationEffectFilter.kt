/*
 * Wraps an effect flow so that collecting it forwards only the navigation effects, Back and
 * ReviewAdded, and drops every other effect without error.
 */
package com.torletor.platform.goods.comments.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Пропускает только [CommentCreateEffect.Back] и [CommentCreateEffect.ReviewAdded]. */
internal class CommentCreateNavigationEffectFilter(
    private val upstream: Flow<CommentCreateEffect>,
) : Flow<CommentCreateEffect> {
    override suspend fun collect(collector: FlowCollector<CommentCreateEffect>) {
        // Each collect subscribes to upstream anew and emits in the collector's coroutine without
        // buffering.
        upstream.collect { effect ->
            when (effect) {
                is CommentCreateEffect.Back,
                is CommentCreateEffect.ReviewAdded,
                -> collector.emit(effect)
                else -> Unit
            }
        }
    }
}
