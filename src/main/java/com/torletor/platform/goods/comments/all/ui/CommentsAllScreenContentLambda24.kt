/*
 * Click handler for sorting: when enabled is true it sends CommentsAllIntent.BottomSheet.Sort to
 * onEvent, and when false the click is ignored.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

internal class CommentsAllScreenContentLambda24(
    private val onEvent: (CommentsAllIntent) -> Unit,
    private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        if (enabled) {
            onEvent(CommentsAllIntent.BottomSheet.Sort)
        }
    }
}
