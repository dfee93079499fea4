/*
 * Loads the address behind a chosen search suggestion and turns failures into error effects. The
 * middleware keeps only StartLoading effects from the effect stream. For each one it asks the
 * repository to load the user address by the suggestion's uri, then navigates back and emits
 * nothing more. A failure or a null uri is logged, shown as a global snackbar and emitted as one
 * Error effect. Because of transformLatest, a newer StartLoading cancels a load that is still
 * running, and the state flow is never read.
 */
package com.torletor.platform.receivemethod.search.address.middleware

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter
import com.torletor.platform.receivemethod.repository.UserAddressRepository
import com.torletor.platform.receivemethod.repository.YandexException
import com.torletor.platform.receivemethod.search.address.SearchAddressEffect
import com.torletor.platform.receivemethod.search.address.SearchAddressState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class LoadAddressMiddleware(
    private val userAddressRepository: UserAddressRepository,
    private val togglesRepository: TogglesRepository,
    private val router: Router,
    private val errorTextFormatter: ReceiveMethodErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val logger: LentaLogger
) : (Flow<SearchAddressEffect>, Flow<SearchAddressState>) -> Flow<SearchAddressEffect> {

    override operator fun invoke(
        input: Flow<SearchAddressEffect>,
        output: Flow<SearchAddressState>
    ): Flow<SearchAddressEffect> =
        input
            .filterIsInstance<SearchAddressEffect.QuerySuggestionAddress.StartLoading>()
            .transformLatest { wish ->
                emitAll(
                    try {
                        handleAddressByUri(wish.suggestion.uri)
                    } catch (e: CancellationException) {
                        // Rethrowing cancellation lets transformLatest stop a superseded load
                        // instead of reporting it as an error with a snackbar.
                        throw e
                    } catch (e: Throwable) {
                        logger.logWarning("LoadAddressesMiddleware", "Error on load suggestions", e)
                        globalSnackbarNotificator.showSnackbar(
                            ReceiveMethodGlobalSnackbar.SelectAddressError(
                                errorTextFormatter.getSnackbarErrorText(e)
                            ),
                            null
                        )
                        // Only YandexException.Network maps to NoInternet; any other throwable,
                        // including other YandexException values, maps to Other.
                        val error = if (e == YandexException.Network) {
                            SearchAddressState.Error.NoInternet
                        } else {
                            SearchAddressState.Error.Other
                        }
                        flowOf(SearchAddressEffect.QuerySuggestionAddress.Error(error))
                    }
                )
            }

    private suspend fun handleAddressByUri(uri: String?): Flow<SearchAddressEffect> =
        if (uri != null) {
            userAddressRepository.loadUserAddress(uri)
            // Navigation happens only after loadUserAddress returns normally; if it throws, this
            // step is skipped and the catch in invoke handles the error.
            router.navigate(ReceiveMethodCommand.Back)
            // Success emits no effect; the screen is left through the router rather than through a
            // state change.
            emptyFlow()
        } else {
            // A null uri is not thrown, so the catch in invoke is not used; this branch does its
            // own logging and snackbar and always reports Other.
            logger.logWarning("LoadAddressesMiddleware", "Suggestion's uri is null", null)
            globalSnackbarNotificator.showSnackbar(
                ReceiveMethodGlobalSnackbar.SelectAddressError(
                    errorTextFormatter.getSnackbarErrorText(IllegalStateException("Suggestion uri is null"))
                ),
                null
            )
            flowOf(SearchAddressEffect.QuerySuggestionAddress.Error(SearchAddressState.Error.Other))
        }
}
