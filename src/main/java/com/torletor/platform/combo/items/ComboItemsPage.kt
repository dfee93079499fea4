package com.torletor.platform.combo.items

import com.torletor.platform.entity.pagination.PaginationState
import com.torletor.platform.goods.entity.Combo

/**
 * Одна загруженная страница комбо для items-feed.
 *
 * [loadedCombos] — загруженные комбо по `id`.
 *
 * [paginationState] — состояние пагинации после загрузки страницы.
 */
data class ComboItemsPage(
    val loadedCombos: Map<Long, Combo>,
    val paginationState: PaginationState,
)
