package com.torletor.kmp.listing.middleware.filters

import com.torletor.kmp.mychoice.middleware.ApplyNewFiltersEffectLambda
import com.torletor.kmp.mychoice.middleware.ScreenUuidLambda
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect

/**
 * Адаптер для [AppliedFiltersMiddleware].
 *
 * @param screenUuid Lambda для получения UUID экрана
 * @param applyNewFiltersEffect Lambda для создания эффекта применения новых фильтров
 * @param requestFirstPageEffect Effect для запроса первой страницы
 */
class AppliedFiltersAdapter<Effect : Any, State : Any>(
    val screenUuid: ScreenUuidLambda,
    val applyNewFiltersEffect: ApplyNewFiltersEffectLambda,
    val requestFirstPageEffect: MyChoiceStoreEffect.FirstPage.Request
)
