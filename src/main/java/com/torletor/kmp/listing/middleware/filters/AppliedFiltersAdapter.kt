package com.torletor.kmp.listing.middleware.filters

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

/**
 * Адаптер для [AppliedFiltersMiddleware].
 *
 * @param screenUuid Lambda для получения UUID экрана
 * @param applyNewFiltersEffect Lambda для создания эффекта применения новых фильтров
 * @param requestFirstPageEffect Effect для запроса первой страницы
 */
class AppliedFiltersAdapter<Effect : Any, State : Any>(
    val screenUuid: (Any?) -> Any?,
    val applyNewFiltersEffect: (List<Filter>) -> Effect,
    val requestFirstPageEffect: MyChoiceStoreEffect.FirstPage.Request
)
