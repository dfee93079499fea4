/*
 * Turns each ScreenShown effect into the Opened value of the first state that carries one.
 */
package com.torletor.kmp.goods.reviews.create.middleware

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class FirstShownOpeningMapCollector(
    val downstream: FlowCollector<CommentCreateEffect.Opened>,
    val states: Flow<CommentCreateState>,
) : FlowCollector<CommentCreateEffect.ScreenShown> {
    /**
     * The shown value itself is ignored; first throws NoSuchElementException if states complete
     * without an opening.
     */
    override suspend fun emit(value: CommentCreateEffect.ScreenShown) {
        // Waits for the first state that carries an opening and forwards it
        downstream.emit(FirstShownOpeningMapNotNullFlow(states).first())
    }
}
