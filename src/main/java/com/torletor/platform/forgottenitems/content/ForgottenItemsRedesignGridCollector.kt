/*
 * Turns batches of visible grid indices into visibility effects, reporting each goods id at most
 * once for as long as the shared reportedGoodsIds set lives. Indices are resolved against the
 * current compact list, and repeated or already reported ids are dropped. The ids are recorded
 * before any effect goes out. Regular items are sent together in one GoodsVisible effect, while
 * each Fd item gets its own FdGoodsVisible effect.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.listing.android.toVisibleAnalytics
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

private class ForgottenItemsRedesignGridCollector(
    private val reportedGoodsIds: MutableSet<String>,
    private val compactItemsRef: MutableState<ImmutableList<VerticalProductPreviewData>>,
    private val effectRef: MutableState<(ForgottenItemsEffect) -> Unit>,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val compactItems = compactItemsRef.value
        val visibleItems = if (value.isEmpty() || compactItems.isEmpty()) {
            emptyList()
        } else {
            // Indices past the end are skipped, so indices [0, 0, 5] over three items yield item 0
            // once.
            value.mapNotNull { compactItems.getOrNull(it) }
                .distinctBy { it.goodsId }
                .filterNot { it.goodsId in reportedGoodsIds }
        }
        if (visibleItems.isEmpty()) return

        reportedGoodsIds += visibleItems.map(VerticalProductPreviewData::goodsId)
        val regularVisibleItems = visibleItems.filterNot(VerticalProductPreviewData::isFd)
        if (regularVisibleItems.isNotEmpty()) {
            effectRef.value(
                ForgottenItemsEffect.Items.GoodsVisible(
                    regularVisibleItems.map { item -> item.goodsId to item.toVisibleAnalytics() },
                ),
            )
        }
        visibleItems.filter(VerticalProductPreviewData::isFd).forEach { item ->
            effectRef.value(ForgottenItemsEffect.Items.FdGoodsVisible(item.goodsId))
        }
    }
}
