package com.torletor.kmp.listing.middleware.page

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
    val effectFilter: (Effect) -> Boolean,
    val loadedItemsCount: (State) -> Int,
    val totalItemsCount: (State) -> Int,
    val isFirstPageLoading: (State) -> Boolean,
    val isNextPageHasAlreadyBeenRequested: (Effect, State) -> Boolean,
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
