/*
 * Turns the card home store's state stream into global snackbar notifications and reports each one
 * as an effect. Each state passes through the snackbar mapper, equal consecutive results are
 * dropped, and each remaining non-null result is shown through the notificator before a
 * SnackbarShown effect is emitted.
 */
package com.lansatec.cardnumberone.card.middleware

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardNumberOneGlobalSnackbar
import com.lansatec.cardnumberone.card.viewstate.mapper.CardHomeGlobalSnackbarMapper
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class CardHomeSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarMapper: CardHomeGlobalSnackbarMapper
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    override fun invoke(
        intentFlow: Flow<CardHomeStore.Effect>,
        state: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> {
        return state
            .map { stateData ->
                snackbarMapper.invoke(stateData)
            }
            .distinctUntilChanged()
            .transform {
                // A null mapping shows nothing and emits no effect.
                it?.let { vs ->
                    val message = CardNumberOneGlobalSnackbar.CardHomeMessage(
                        text = vs.text,
                        isSuccess = vs.isSuccess
                    )
                    globalSnackbarNotificator.showSnackbar(message, null)
                    emit(CardHomeStore.Effect.SnackbarShown)
                }

            }
    }
}
