/*
 * Runs promo activation for matching MVI effects and turns each outcome into new effects plus, in
 * most cases, a global snackbar. Effects that pass filterEffects are mapped with flatMapMerge, so
 * several activations can be in flight at once and their results may arrive in a different order
 * than the effects did. The state flow is never read. The caller supplies the id extractor and the
 * builders for the success and error effects.
 */
package com.lansatec.personalpromo.list.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.personalpromo.PersonalPromoGlobalSnackbar
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionActivation
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge

internal class ActivateMiddleware<Effect, State>(
    private val personalPromotionsRepository: PersonalPromotionsRepository,
    private val personalPromoErrorTextFormatter: PersonalPromoErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val filterEffects: (Effect) -> Boolean,
    private val promoId: (Effect) -> String,
    private val onSuccess: suspend (String) -> Flow<Effect>,
    private val onError: (String, BaseNetworkError) -> Flow<Effect>
) : Middleware<Effect, State> {
    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return effects
            .filter(filterEffects)
            .flatMapMerge { effect ->
                val id = promoId(effect)
                // The repository call runs inside the flatMapMerge transform, so a slow request
                // for one effect does not hold back the others.
                when (val result = personalPromotionsRepository.activatePromo(PersonalPromotionActivation(id))) {
                    is NetworkResult.Success -> {
                        // A network success whose body reports success = false is treated as a
                        // failure with a fixed ApiErrorNew code. Unlike the Error branch, this
                        // path shows no snackbar.
                        if (!result.data.success)
                            return@flatMapMerge onError(id, ApiErrorNew("9999"))

                        globalSnackbarNotificator.showSnackbar(
                            PersonalPromoGlobalSnackbar.ActivationSuccess,
                        )
                    }

                    is NetworkResult.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            PersonalPromoGlobalSnackbar.PersonalPromoError(
                                text = personalPromoErrorTextFormatter.getSnackbarErrorText(result.error)
                            )
                        )
                        // The error snackbar is shown before the error effects are built, so it
                        // appears even if onError produces an empty flow.
                        return@flatMapMerge onError(id, result.error)
                    }
                }

                // Reached only when the body reports success, after the success snackbar has been
                // shown.
                onSuccess(id)
            }
    }
}
