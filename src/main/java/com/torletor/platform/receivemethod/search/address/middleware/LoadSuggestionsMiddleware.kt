/*
 * Turns each StartLoading suggestions effect into a Loaded or Error effect by asking the
 * suggestions repository with the query text, location and visible area read from the first state
 * the states flow emits. A newer StartLoading cancels a load still in progress, since mapLatest
 * drops the previous block. Failures are logged, reported to analytics and shown as a global
 * snackbar before becoming an Error effect; cancellation passes through untouched.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.analytics.SearchAddressErrorReason
import com.torletor.platform.receivemethod.datasource.SuggestionsDataSource
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.repository.SuggestionsRepository
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class LoadSuggestionsMiddleware(
    private val suggestionsRepository: SuggestionsRepository,
    private val togglesRepository: TogglesRepository,
    private val suggestionsDataSource: SuggestionsDataSource,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val errorTextFormatter: ReceiveMethodErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val logger: LentaLogger,
) : Middleware<SearchAddressEffect, SearchAddressState> {

    /**
     * Other effects are dropped here, so this middleware emits only Loaded or Error results; with
     * mapLatest, two quick StartLoading effects yield one result, for the second.
     */
    override fun invoke(
        actions: Flow<SearchAddressEffect>,
        states: Flow<SearchAddressState>,
    ): Flow<SearchAddressEffect> = actions
        .filterIsInstance<SearchAddressEffect.QuerySuggestions.StartLoading>()
        .mapLatest { loadSuggestions(states) }

    /**
     * Never throws except for cancellation: every other failure is converted into an Error effect
     * after the side effects below.
     */
    private suspend fun loadSuggestions(
        states: Flow<SearchAddressState>,
    ): SearchAddressEffect {
        val geolocationProviderType = GeolocationProviderType.Suggest
        return try {
            // Reading the state at load time, not at subscription, means the query reflects the
            // text present when the StartLoading effect is handled.
            val state = states.first()
            receiveMethodAnalytics.appYMapsRequest(geolocationProviderType)
            val suggestions = suggestionsRepository.loadSuggestions(
                query = state.requestText,
                userLocation = state.initialLatLng,
                visibleRect = state.initialVisibleRect,
            ).sortedBy { it.distance }

            // An empty result still produces a Loaded effect with an empty list; only analytics
            // records it as NotFound.
            if (suggestions.isEmpty()) {
                receiveMethodAnalytics.searchAddressError(reason = SearchAddressErrorReason.NotFound)
            }

            SearchAddressEffect.QuerySuggestions.Loaded(suggestions = suggestions)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.logWarning(tag = TAG, message = "Error on load suggestions", t = t)
            // The same formatted text feeds both the analytics reason and the snackbar, so they
            // always match.
            val snackbarText = errorTextFormatter.getSnackbarErrorText(t)
            receiveMethodAnalytics.searchAddressError(
                reason = SearchAddressErrorReason.Other(error = snackbarText),
            )

            globalSnackbarNotificator.showSnackbar(
                snackbar = ReceiveMethodGlobalSnackbar.SelectAddressError(text = snackbarText),
            )

            // The match is by equality with the Network object, so only that exact value maps to
            // NoInternet and any other failure becomes Other.
            val suggestionsError = when (t) {
                YandexException.Network -> {
                    SearchAddressState.Error.NoInternet
                }
                else -> {
                    SearchAddressState.Error.Other
                }
            }
            SearchAddressEffect.QuerySuggestions.Error(suggestionsError)
        }
    }

    private companion object {
        const val TAG = "LoadAddressesMiddleware"
    }
}
