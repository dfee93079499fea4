/*
 * Passes only ScreenShown effects on to the downstream collector; this is the collecting half of a
 * hand-written filterIsInstance.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect

import kotlinx.coroutines.flow.FlowCollector

class FirstShownOpeningFilterIsInstanceCollector(
    val downstream: FlowCollector<CommentCreateEffect.ScreenShown>,
) : FlowCollector<CommentCreateEffect> {
    override suspend fun emit(value: CommentCreateEffect) {
        // Every other effect type is dropped without error.
        if (value is CommentCreateEffect.ScreenShown) {
            downstream.emit(value)
        }
    }
}
