package com.torletor.kmp.listing.middleware.page

import com.torletor.kmp.mychoice.middleware.DecideEffectFilterLambda
import com.torletor.kmp.mychoice.middleware.IsFirstPageLoadingLambda
import com.torletor.kmp.mychoice.middleware.IsNextPageHasAlreadyBeenRequestedLambda
import com.torletor.kmp.mychoice.middleware.LoadedItemsCountLambda
import com.torletor.kmp.mychoice.middleware.TotalItemsCountLambda

/**
 * Адаптер для [DecideGetNextPageGoodsMiddleware].
 *
 * @param effectFilter Lambda для фильтрации эффектов.
 * @param loadedItemsCount Lambda для получения количества загруженных элементов.
 * @param totalItemsCount Lambda для получения общего количества элементов.
 * @param isFirstPageLoading Lambda для проверки загрузки первой страницы.
 * @param isNextPageHasAlreadyBeenRequested Lambda для проверки, была ли уже запрошена следующая страница.
 * @param nextPageEffect Эффект для запроса следующей страницы товаров.
 */
class DecideGetNextPageGoodsAdapter<Effect : Any, State : Any>(
    val effectFilter: DecideEffectFilterLambda,
    val loadedItemsCount: LoadedItemsCountLambda,
    val totalItemsCount: TotalItemsCountLambda,
    val isFirstPageLoading: IsFirstPageLoadingLambda,
    val isNextPageHasAlreadyBeenRequested: IsNextPageHasAlreadyBeenRequestedLambda,
    val nextPageEffect: Effect
) {

    /**
     * Returns false for every state, so this adapter never reports the end of the list by itself.
     */
    val isEndReached: (state: State) -> Boolean = { false }
    /**
     * Returns true for every effect and state, so it never blocks a next-page request.
     */
    val additionalCheck: (action: Effect, state: State) -> Boolean = { _, _ -> true }
}
