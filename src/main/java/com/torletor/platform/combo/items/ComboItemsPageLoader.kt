/*
 * Turns combo previews into one page of full combos. Every preview becomes a batch item, the
 * repository is asked for the slice given by offset and pageSize, and the returned combos are
 * keyed by id. The pagination values come only from offset, pageSize and the preview count, not
 * from the response. An empty preview list returns at once without a request, and a repository
 * error is passed on with its traceId.
 */
package com.torletor.platform.combo.items

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.entity.pagination.PaginationState
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.goods.entity.ComboBatchItem
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Загрузчик страницы комбо для items-feed: обменивает [ComboPreview]'ы на
 * [Combo] через [GoodsRepository.loadCombosBatch].
 *
 * Подсчёт `endReached`: `offset + pageSize >= previews.size`; конец ленты
 * определяется локально по списку previews.
 */
internal class ComboItemsPageLoader(
    private val goodsRepository: GoodsRepository,
) {
    suspend fun loadPage(
        previews: List<ComboPreview>,
        offset: Int,
        pageSize: Int,
    ): NetworkResult<ComboItemsPage, BaseNetworkError> {
        // No request is made here. The fourth argument is true, the same slot the success branch
        // fills with its end check, so an empty feed is finished at once.
        if (previews.isEmpty()) {
            return NetworkResult.Success(
                data = ComboItemsPage(
                    loadedCombos = emptyMap(),
                    paginationState = PaginationState(null, false, 0, true, 0, false),
                ),
                traceId = null,
            )
        }
        // The whole preview list is sent, not a sublist; the page is chosen only by the offset and
        // limit passed with it.
        val batchItems = previews.map {
            ComboBatchItem(comboId = it.comboId, goodsIds = it.goodsIds)
        }
        return when (
            val result = goodsRepository.loadCombosBatch(
                items = batchItems,
                offset = offset,
                limit = pageSize,
            )
        ) {
            is NetworkResult.Success -> {
                // Capping keeps the value within the preview count. With 25 previews, offset 20
                // and pageSize 10, 30 becomes 25 and the end flag is true; with offset 0 the value
                // is 10 and the flag is false.
                val pageEnd = (offset + pageSize).coerceAtMost(previews.size)
                // associateBy keeps the last combo when the response repeats an id.
                NetworkResult.Success(
                    data = ComboItemsPage(
                        loadedCombos = result.data.associateBy { it.id },
                        paginationState = PaginationState(
                            null,
                            false,
                            pageEnd,
                            pageEnd >= previews.size,
                            previews.size,
                            false,
                        ),
                    ),
                    traceId = result.traceId,
                )
            }

            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId,
            )
        }
    }
}
