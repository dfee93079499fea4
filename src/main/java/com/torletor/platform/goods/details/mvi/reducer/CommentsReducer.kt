/*
 * Keeps comment reactions on the goods details screen in step with the user's rating actions. Rate
 * stores a pre-reaction copy of the comment in commentsBackup, which is keyed by comment id.
 * Reacted applies the new own reaction to the like and dislike counters and drops that backup.
 * ReactionFailed restores the backup if one exists and then drops it. So the backup written by
 * Rate is consumed by whichever of Reacted or ReactionFailed comes next. Create, OpenAll, Added
 * and ReportComment leave the state unchanged.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.toSelfReactedState

object CommentsReducer : (GoodsDetailsEffect.Comment, GoodsDetailsState) -> GoodsDetailsState {
    @Suppress("ComplexMethod")
    override fun invoke(
        comment: GoodsDetailsEffect.Comment,
        state: GoodsDetailsState
    ): GoodsDetailsState {
        val comments = state.comments
        val isAuthorized = state.isAuthorized
        val reactions = state.commentsBackup
        return when (comment) {
            is GoodsDetailsEffect.Comment.Create,
            is GoodsDetailsEffect.Comment.OpenAll,
            is GoodsDetailsEffect.Comment.Added,
            is GoodsDetailsEffect.Comment.ReportComment,
            -> state
            is GoodsDetailsEffect.Comment.Rate -> {
                // A null comment list or an unknown id yields null here, and the state is returned
                // unchanged.
                val rated = comments?.firstOrNull { it.id == comment.commentId }
                // Only an isAuthorized of exactly true stores a backup, so unauthorized ratings
                // leave nothing to restore later.
                if (isAuthorized == true && rated != null) {
                    // Adding the pair replaces any earlier backup for the same id, so only the
                    // latest snapshot is kept.
                    state.copy(commentsBackup = reactions + (rated.id to rated))
                } else state
            }
            is GoodsDetailsEffect.Comment.Reacted -> {
                val id = comment.commentId
                val reaction = comment.reaction
                // A null comment list is treated as empty, so the result stores an empty list
                // rather than null.
                val updatedComments = (comments ?: emptyList()).map { currentComment ->
                    if (currentComment.id == id) {
                        val oldSelf = currentComment.selfCommentRate
                        var rateUp = currentComment.rateUp
                        var rateDown = currentComment.rateDown
                        // Dislike counter: a missing own reaction counts as a dislike here
                        if (oldSelf != SelfReactedState.NOT_REACTED && oldSelf != SelfReactedState.RATE_UP) {
                            // Example: the old reaction is RATE_DOWN and the new one is RATE_UP,
                            // so rateDown goes from 3 to 2 and the like block below raises rateUp
                            // from 5 to 6. A null counter stays null through the safe calls.
                            rateDown = when (reaction) {
                                SelfReactedState.RATE_DOWN -> rateDown
                                SelfReactedState.NOT_REACTED,
                                SelfReactedState.RATE_UP -> rateDown?.minus(1)
                            }
                        } else if (reaction == SelfReactedState.RATE_DOWN) {
                            // Example: from NOT_REACTED to RATE_DOWN, rateDown goes from 3 to 4.
                            rateDown = rateDown?.plus(1)
                        }
                        // Like counter
                        if (oldSelf == SelfReactedState.RATE_UP) {
                            // Example: from RATE_UP to NOT_REACTED, rateUp goes from 5 to 4.
                            // Staying at RATE_UP keeps it at 5.
                            if (reaction != SelfReactedState.RATE_UP) {
                                rateUp = rateUp?.minus(1)
                            }
                        } else if (reaction == SelfReactedState.RATE_UP) {
                            rateUp = rateUp?.plus(1)
                        }
                        currentComment.copy(
                            rateUp = rateUp,
                            rateDown = rateDown,
                            selfCommentRate = reaction
                        )
                    } else {
                        currentComment
                    }
                }
                // The backup is dropped once the reaction is applied, so a later failure for this
                // id finds nothing to restore.
                state.copy(
                    commentsBackup = reactions.toMutableMap().apply { remove(id) },
                    comments = updatedComments
                )
            }
            is GoodsDetailsEffect.Comment.ReactionFailed -> {
                val commentId = comment.commentId
                val backup = reactions[commentId]
                state.copy(
                    comments = if (backup != null) {
                        (comments ?: emptyList()).map {
                            // The whole comment is swapped for its snapshot, which restores the
                            // counters and the own reaction together.
                            if (it.id == backup.id) backup else it
                        }
                    } else {
                        // Without a backup the comment list stays as it is.
                        comments
                    },
                    commentsBackup = if (commentId != null) {
                        // A null commentId leaves the backups untouched.
                        reactions.toMutableMap().apply { remove(commentId.toInt()) }
                    } else {
                        reactions
                    }
                )
            }
        }
    }
}
