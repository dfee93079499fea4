/*
 * Logs goods that scroll into view as the list of visible indices changes. Each emitted value is
 * the pair that VisibleItemsSnapshot returns. The previous visible indices and the edge indices
 * live in Ref holders the caller passes in. The logger and the product list are read through
 * MutableState at emit time, so their latest values are used.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.runtime.MutableState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector snapshot'ов видимых items: при смене крайних видимых индексов
 * логирует товары, которые стали видимыми впервые с прошлого snapshot'а
 * (пара goodsId + признак отсутствия фото).
 */
class VisibleItemsCollector<T>(
    private val lastLeftItemIndex: Ref.ObjectRef<Int?>,
    private val lastRightItemIndex: Ref.ObjectRef<Int?>,
    private val scope: CoroutineScope,
    private val lastVisibleItems: Ref.ObjectRef<List<Int>>,
    private val logEventRef: MutableState<(ImmutableList<Pair<String, Boolean>>) -> Unit>,
    private val listRef: MutableState<ImmutableList<VerticalProductPreviewData>>,
) : FlowCollector<T> {
    /**
     * The cast checks only that the value is a Pair, not its type arguments. Any other shape of
     * value throws at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val pair = value as Pair<List<Int>, Int>
        // The list size in the pair is ignored; only the indices matter here.
        val (indices, _) = pair
        val leftIndex = indices.firstOrNull()
        val rightIndex = indices.lastOrNull()
        // An empty indices list makes both edges null. Going from empty to non-empty therefore
        // counts as a change.
        val isLeftChanged = lastLeftItemIndex.element != leftIndex
        val isRightChanged = lastRightItemIndex.element != rightIndex
        if (isLeftChanged || isRightChanged) {
            // Suppose the last visible indices were [2,3,4] and the new ones are [3,4,5]. The
            // right edge changed, so newItems is [5].
            val newItems = indices.filter { index ->
                index !in lastVisibleItems.element
            }
            if (newItems.isNotEmpty()) {
                // runCatching swallows errors from building the params or from the logger. The
                // baseline updates below still run.
                runCatching {
                    val listSnapshot = listRef.value
                    val jsonParams = newItems.mapNotNull { index ->
                        val item = listSnapshot.getOrNull(index) ?: return@mapNotNull null
                        val imageUrl = (item.imageData as? VerticalProductPreviewData.ImageData.Url)?.url
                        // Non-Url image data gives a null url, so it also counts as a placeholder.
                        val hasPlaceholder = imageUrl.isNullOrBlank() ||
                            imageUrl.endsWith("no_photo.png")
                        item.goodsId to hasPlaceholder
                    }
                    logEventRef.value(jsonParams.toImmutableList())
                }
            }
            // The baseline advances even when nothing new was logged. The next emit compares only
            // against these indices.
            lastVisibleItems.element = indices
            lastLeftItemIndex.element = leftIndex
            lastRightItemIndex.element = rightIndex
        }
    }
}
