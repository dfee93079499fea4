/*
 * Wraps an effect flow so that collecting it forwards only the snackbar effects, ValidationFailed
 * and Error, and drops every other effect.
 */
package com.torletor.platform.goods.comments.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Пропускает только [CommentCreateEffect.ValidationFailed] и [CommentCreateEffect.Error]. */
internal class CommentCreateSnackbarEffectFilter(
    private val upstream: Flow<CommentCreateEffect>,
) : Flow<CommentCreateEffect> {
    override suspend fun collect(collector: FlowCollector<CommentCreateEffect>) {
        // Filtering happens per effect as it arrives, and the relative order of ValidationFailed
        // and Error effects is kept.
        upstream.collect { effect ->
            when (effect) {
                is CommentCreateEffect.ValidationFailed,
                is CommentCreateEffect.Error,
                -> collector.emit(effect)
                else -> Unit
            }
        }
    }
}
