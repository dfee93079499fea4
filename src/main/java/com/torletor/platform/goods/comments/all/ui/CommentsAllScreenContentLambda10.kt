/*
 * Restart callback that re-runs HandleReadyContent with the list, item type, flag, list state and
 * onEvent it captured, so the runtime can recompose that call alone.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.NextPageLoadingItemType
import kotlinx.collections.immutable.ImmutableList

internal class CommentsAllScreenContentLambda10(
    private val list: ImmutableList<*>,
    private val type: NextPageLoadingItemType,
    private val flag: Boolean,
    private val state: LazyListState,
    private val onEvent: (CommentsAllIntent) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // OR-ing 1 into the stored flags sets bit 0, which makes the callee's changed and 1 check
        // true. For example, stored 4 is passed on as 5.
        HandleReadyContent(
            list,
            type,
            flag,
            state,
            onEvent,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
