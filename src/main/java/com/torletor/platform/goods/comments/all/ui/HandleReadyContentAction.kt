/*
 * Fills a lazy list with one row per comment, then footer rows chosen by the paging state. It adds
 * the comment count plus two rows, or plus three with hasMore: ten comments with more pages give
 * thirteen rows.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.NextPageLoadingItemType
import kotlinx.collections.immutable.ImmutableList

class HandleReadyContentAction(
    private val list: ImmutableList<CommentViewState>,
    private val type: NextPageLoadingItemType?,
    private val function: (CommentsAllIntent) -> Unit,
    private val hasMore: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // ItemKeyLambda joins position and comment id, so index 3 with id 42 gives "3_42", and a
        // repeated id at another index still gets its own key.
        scope.items(
            count = list.size,
            key = HandleReadyContentItemsIndexed1(ItemKeyLambda(), list),
            contentType = HandleReadyContentItemsIndexed2(list),
            itemContent = composableLambdaInstance(-1091073711, true, HandleReadyContentItemsIndexed3(list, function))
        )
        // Exactly one row is added here: a loading row, an error row built from the error value
        // and the intent callback, or a fixed row when there is no paging state.
        when (type) {
            NextPageLoadingItemType.Loading ->
                scope.item(content = `ComposableSingletons$CommentsAllScreenContentKt`.`lambda$1865863174`)
            is NextPageLoadingItemType.Error ->
                scope.item(content = composableLambdaInstance(1137592111, true, ErrorItemContent(type, function)))
            null ->
                scope.item(content = `ComposableSingletons$CommentsAllScreenContentKt`.`lambda$2084759054`)
        }
        // This trailing row is always added; the next one only when hasMore is true.
        scope.item(content = `ComposableSingletons$CommentsAllScreenContentKt`.`lambda$1703034187`)
        if (hasMore) {
            scope.item(content = `ComposableSingletons$CommentsAllScreenContentKt`.`lambda$232331494`)
        }
    }
}
