/*
 * Watches the action stream for detail-screen effects and turns four error cases into global
 * snackbars. The returned flow only collects and never emits, so anything consuming it receives no
 * effects and ends only when actions ends. States are not read. Three of the cases pass their
 * error through the formatter to build the text of a PersonalPromoError snackbar. The stamps case
 * shows the fixed StampsNotEnough snackbar instead.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter
import com.lansatec.personalpromo.PersonalPromoGlobalSnackbar
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/**
 * Shows global snackbars for error effects of the personal promo details screen.
 * Emits nothing itself.
 */
class PersonalPromoDetailsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val personalPromoErrorTextFormatter: PersonalPromoErrorTextFormatter
) : (Flow<Any>, Flow<Any>) -> Flow<PersonalPromoDetailsEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<Any>
    ): Flow<PersonalPromoDetailsEffect> = flow {
        // Any action that is not a PersonalPromoDetailsEffect is dropped here, so only effects
        // reach the checks below. The collect call suspends for as long as actions keeps emitting.
        actions.filterIsInstance<PersonalPromoDetailsEffect>()
            .collect { effect ->
                when {
                    // This branch is matched with == rather than is, so it catches only a value
                    // equal to StartGoodsOperationStampsError. It needs no formatter because its
                    // snackbar carries no error text.
                    effect == StampsEffect.StartGoodsOperationStampsError -> {
                        globalSnackbarNotificator.showSnackbar(
                            PersonalPromoGlobalSnackbar.StampsNotEnough
                        )
                    }
                    effect is PersonalPromoDetailsEffect.Favorites.OnResult -> {
                        val result = effect.favoritesResult
                        // A successful favorites result falls through without a snackbar, because
                        // only Fail carries an error to format.
                        if (result is FavoritesResult.Fail) {
                            globalSnackbarNotificator.showSnackbar(
                                PersonalPromoGlobalSnackbar.PersonalPromoError(
                                    personalPromoErrorTextFormatter.getSnackbarErrorText(
                                        result.error
                                    )
                                )
                            )
                        }
                    }

                    effect is PersonalPromoDetailsEffect.GoodsOperationResult -> {
                        val result = effect.result
                        // Only CartSyncFailed shows a snackbar; every other goods operation result
                        // is ignored here.
                        if (result is GoodsOperationResultEffect.CartSyncFailed) {
                            globalSnackbarNotificator.showSnackbar(
                                PersonalPromoGlobalSnackbar.PersonalPromoError(
                                    personalPromoErrorTextFormatter.getSnackbarErrorText(
                                        result.error
                                    )
                                )
                            )
                        }
                    }

                    // The branches are tried in order and the first match wins. An effect that
                    // matches none of them is ignored, since the when has no else.
                    effect is SkusEffect.NextPage.RequestError -> {
                        globalSnackbarNotificator.showSnackbar(
                            PersonalPromoGlobalSnackbar.PersonalPromoError(
                                personalPromoErrorTextFormatter.getSnackbarErrorText(
                                    effect.error
                                )
                            )
                        )
                    }
                }
            }
    }
}
