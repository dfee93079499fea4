package com.torletor.platform.goods.comments.all.ui

import com.torletor.platform.goods.android.viewstate.CommentViewState

/** Builds a list item key of the form "index_commentId". */
class ItemKeyLambda : (Int, CommentViewState) -> Any? {
    /**
     * Index 3 with id "42" gives "3_42". The index prefix keeps keys unique even if ids repeat.
     */
    override fun invoke(index: Int, item: CommentViewState): Any = "${index}_${item.id}"
}
