/*
 * Maps domain comments to view states, filling missing values with display defaults.
 */
package com.torletor.platform.goods.android.mapper

import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReactedState
import java.text.SimpleDateFormat
import java.util.Locale

internal fun mapComments(comments: List<Comment>, selfReacted: Map<Int, *>?) = comments.map {
    // Stars shift down by one, so 5 becomes 4 and a missing rating becomes -1; isCommentInBackup
    // is true only when the comment id is a key of selfReacted, and false when that map is null.
    CommentViewState(
        id = it.id,
        created = it.created?.let { created ->
            SimpleDateFormat("dd MMMM yyyy", Locale("ru", "RU")).format(created)
        } ?: "",
        rateUp = it.rateUp ?: 0,
        rateDown = it.rateDown ?: 0,
        text = it.text ?: "",
        userPic = it.userPic,
        selfCommentRate = it.selfCommentRate ?: SelfReactedState.NOT_REACTED,
        stars = it.stars?.minus(1) ?: -1,
        isCommentInBackup = selfReacted?.keys?.any { key -> key == it.id } ?: false,
        isReviewOwner = it.isReviewOwner == true
    )
}
