/*
 * Wraps the rating and self reaction from a comment row into a CommentRate intent and sends it to
 * the intent handler.
 */
package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.entity.comment.SelfReaction

class CommentRateLambda(private val onIntent: (CommentsAllIntent) -> Unit) : (Int, SelfReaction) -> Unit {
    override fun invoke(rating: Int, reaction: SelfReaction) {
        onIntent(CommentsAllIntent.CommentRate(rating, reaction))
    }
}
