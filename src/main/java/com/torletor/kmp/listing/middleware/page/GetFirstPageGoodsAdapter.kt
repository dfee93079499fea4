package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.catalog.service.listing.GoodsListingResult
import com.torletor.kmp.catalog.domain.listing.SearchItems

/**
 * Адаптер для [GetFirstPageGoodsMiddleware].
 *
 * @param effectFilter Фильтрация эффектов, на которые нужно реагировать
 * @param waitForSortingLoad Lambda для ожидания загрузки сортировки
 * @param loadingStartedEffect Эффект старта загрузки
 * @param request Функция запроса первой страницы
 * @param successEffect Эффект успеха с маппингом результата
 * @param errorEffect Эффект ошибки с маппингом ошибки
 * @property logError Логирование ошибок
 */
class GetFirstPageGoodsAdapter<Effect : Any, State : Any>(
    val effectFilter: (Effect) -> Boolean,
    val waitForSortingLoad: suspend (State) -> Unit,
    val loadingStartedEffect: (Effect) -> Effect,
    val request: suspend (State) -> GoodsListingResult,
    val successEffect: (SearchItems) -> Effect,
    val errorEffect: (GoodsListingError, Effect) -> Effect
) {

    /**
     * Ignores both arguments and does nothing. A GoodsListingError passed here is not logged or
     * stored by this adapter. Replace this lambda to record first-page errors.
     */
    val logError: (error: GoodsListingError, state: State) -> Unit = { _, _ -> }
}
