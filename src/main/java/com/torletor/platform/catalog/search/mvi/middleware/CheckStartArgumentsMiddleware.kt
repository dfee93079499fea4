/*
 * Turns init and search-input effects into follow-up effects for the search screen. If a start
 * search string is present, Init leads to a single MakeSearch after a pause; otherwise Init leads
 * to StartLoadingPopular and then repository suggestions. An input that becomes empty also leads
 * to StartLoadingPopular and suggestions. flatMapLatest cancels the work for an older effect when
 * a newer one arrives. The states flow is never read.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.getSearchSuggestionItems
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Проверяет стартовые аргументы поиска. Если пришла строка поиска,
 * то при старте сразу запускаем поиск, если нет, то выводим избранные товары.
 * Также обрабатываем сценарий, когда строка поиска стала пустой. Соответственно,
 * не будем делать поиск, а показываем список избранного как стартовый
 */
class CheckStartArgumentsMiddleware(
    private val arguments: GoodsSearchArguments,
    private val goodsListingRepository: GoodsListingRepository,
) : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> =
        effects
            .filter {
                // Only these two effect types pass; every other effect produces nothing from this
                // middleware.
                it is GoodsSearchEffect.Init || it is GoodsSearchEffect.Search.SearchInput
            }
            .flatMapLatest { effect ->
                flow {
                    // Taken from constructor arguments, so every effect sees the same value; null
                    // and empty string both count as no start query.
                    val searchString = arguments.searchString
                    when {
                        !searchString.isNullOrEmpty() -> {
                            // A SearchInput with a start string emits nothing here, but still
                            // reaches the empty-input check below.
                            if (effect is GoodsSearchEffect.Init) {
                                // If another Init or SearchInput arrives within these 500 ms,
                                // flatMapLatest cancels this flow and no MakeSearch is emitted.
                                delay(500)
                                // With isAiSearch the source is TEXT, otherwise DEEPLINK;
                                // enteredTextWhenSuggested is always empty here.
                                emit(
                                    GoodsSearchEffect.Search.MakeSearch(
                                        enteredTextWhenSuggested = "",
                                        text = searchString,
                                        source = if (arguments.isAiSearch) SearchForItemMethod.TEXT else SearchForItemMethod.DEEPLINK,
                                        isAiSearch = arguments.isAiSearch,
                                    )
                                )
                            }
                        }
                        else -> {
                            when {
                                effect is GoodsSearchEffect.Init -> {
                                    emit(
                                        GoodsSearchEffect.StartLoadingPopular
                                    )
                                    emitSuggestions()
                                }
                            }
                        }
                    }
                    // Показать популярное.
                    when {
                        // Runs whatever the start string is, so clearing the field shows popular
                        // items even after a start search.
                        effect is GoodsSearchEffect.Search.SearchInput &&
                                effect.newText.isEmpty() -> {
                            emit(
                                GoodsSearchEffect.StartLoadingPopular
                            )
                            emitSuggestions()
                        }
                    }
                }
            }

    private suspend fun FlowCollector<GoodsSearchEffect>.emitSuggestions() {
        // Suspends on the request; a newer effect cancels it before anything is emitted.
        val popularResponse = goodsListingRepository.getSearchSuggestionItems()
        when (popularResponse) {
            is NetworkResult.Error -> {
                // Failure still emits an empty list, so the screen receives a result after
                // StartLoadingPopular.
                emit(
                    GoodsSearchEffect.SuggestionLoaded.FavoritesGoods(listOf())
                )
            }
            is NetworkResult.Success -> {
                emit(
                    GoodsSearchEffect.SuggestionLoaded.FavoritesGoods(
                        suggestionsItems = popularResponse.data
                    )
                )
            }
        }
    }

}
