/*
 * Reports analytics for carousel items that newly scroll into view. The visible window from the
 * previous emission is kept in the Ref holders, so it persists between emissions. The logger and
 * item list are read through MutableState, so each emission uses the latest ones.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.runtime.MutableState

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
collector which makes logs through the analytics.
 */
class VisibleItemsAnalyticsCollector(
    private val lastLeftItemIndex: Ref.ObjectRef<Int?>,
    private val lastRightItemIndex: Ref.ObjectRef<Int?>,
    private val launchedEffectScope: CoroutineScope,
    private val lastVisibleItems: Ref.ObjectRef<List<Int>?>,
    private val logEventRef: MutableState<(ImmutableList<Pair<String, Boolean>>) -> Unit>,
    private val listRef: MutableState<ImmutableList<VerticalProductPreviewData>>,
) : FlowCollector<Pair<List<Int>, Int>> {
    /**
     * value.first holds the visible indices and value.second the item count.
     */
    override suspend fun emit(value: Pair<List<Int>, Int>) {
        val newLeftItemIndex = value.first.firstOrNull()
        val newRightItemIndex = value.first.lastOrNull()

        // The check runs only when the first or last visible index moved. For example, going from
        // [1,2,3] to [2,3,4] reports only index 4.
        if (lastLeftItemIndex.element != newLeftItemIndex ||
            lastRightItemIndex.element != newRightItemIndex
        ) {
            // Each reported pair holds the goodsId and a flag. The flag is true when the image is
            // not a URL, when the URL is blank, or when it ends with no_photo.png.
            val diff = value.first.filterNot { index -> lastVisibleItems.element!!.contains(index) }
            if (diff.isNotEmpty()) {
                runCatching {
                    logEventRef.value.invoke(
                        @Suppress("ForbiddenMethodCall")
                        diff.mapNotNull { index ->
                            listRef.value.getOrNull(index)?.let { data ->
                                Pair(
                                    data.goodsId,
                                    (data.imageData as? VerticalProductPreviewData.ImageData.Url)?.url
                                        .let { url -> url.isNullOrBlank() || url.endsWith("no_photo.png") }
                                )
                            }
                        }.toImmutableList()
                    )
                }
            }
            // Runs even when nothing was logged or the logger threw, because runCatching swallows
            // the exception.
            lastVisibleItems.element = value.first
            lastLeftItemIndex.element = newLeftItemIndex
            lastRightItemIndex.element = newRightItemIndex
        }
    }
}
