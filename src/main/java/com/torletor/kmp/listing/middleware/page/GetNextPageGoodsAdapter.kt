package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.catalog.domain.listing.SearchItems
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.catalog.service.listing.GoodsListingResult

/**
 * Адаптер для [GetNextPageGoodsMiddleware].
 *
 * @param effectFilter Фильтрация эффектов, на которые нужно реагировать
 * @param request Функция запроса следующей страницы
 * @param loadedEffect Эффект успеха с маппингом результата
 * @param errorEffect Эффект ошибки с маппингом ошибки
 * @param resetFilter Фильтрация эффектов, на которые нужно сбрасывать инициализацию
 */
class GetNextPageGoodsAdapter<Effect : Any, State : Any>(
    val effectFilter: (Effect) -> Boolean,
    val request: suspend (State) -> GoodsListingResult,
    val loadedEffect: (SearchItems) -> Effect,
    val errorEffect: (GoodsListingError) -> Effect,
    val resetFilter: (effect: Effect) -> Boolean
)
