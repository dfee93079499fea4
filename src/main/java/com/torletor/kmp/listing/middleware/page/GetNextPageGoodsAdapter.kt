package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.mychoice.middleware.GetNextEffectFilterLambda
import com.torletor.kmp.mychoice.middleware.GetNextErrorEffectLambda
import com.torletor.kmp.mychoice.middleware.LoadedEffectLambda
import com.torletor.kmp.mychoice.middleware.NextPageRequestMiddleware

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
    val effectFilter: GetNextEffectFilterLambda,
    val request: NextPageRequestMiddleware,
    val loadedEffect: LoadedEffectLambda,
    val errorEffect: GetNextErrorEffectLambda,
    val resetFilter: (effect: Effect) -> Boolean
)
