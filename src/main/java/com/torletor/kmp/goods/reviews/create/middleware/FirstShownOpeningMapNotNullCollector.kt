/*
 * Collects states and forwards only their non-null opened value, so states without an opening
 * produce no emission at all.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState

import kotlinx.coroutines.flow.FlowCollector

class FirstShownOpeningMapNotNullCollector(
    val downstream: FlowCollector<CommentCreateEffect.Opened>,
) : FlowCollector<CommentCreateState> {
    override suspend fun emit(value: CommentCreateState) {
        value.opened?.let { downstream.emit(it) }
    }
}
