/*
 * Handles store effects that show snackbars: it receives the effect and state flows but uses only
 * the effects. It keeps bonus card load failures and card code copies, shows a global snackbar for
 * each as a side effect, and emits no effects back into the store.
 */
package com.lansatec.cardnumberone.fullscreenbarcode.middleware

import android.content.Context
import com.lansatec.cardnumberone.api.CardNumberOneGlobalSnackbar
import com.lansatec.cardnumberone.error.mapCardOneBarcodeError
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.lansatec.core.error.android.analytics.showSnackbarWithError
import com.icemobile.lenta.prod.R
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class FullscreenBarcodeSnackbarMiddleware(
  private val context: Context,
  private val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<FullscreenBarcodeStore.Effect>, Flow<FullscreenBarcodeStore.State>) -> Flow<FullscreenBarcodeStore.Effect> {
  override operator fun invoke(
    effects: Flow<FullscreenBarcodeStore.Effect>,
    state: Flow<FullscreenBarcodeStore.State>
  ): Flow<FullscreenBarcodeStore.Effect> = effects
    .filter {
      // Only these two effect types pass, so the `else` branch below is never reached.
      it is FullscreenBarcodeStore.Effect.BonusCardsLoadingFailed ||
        it is FullscreenBarcodeStore.Effect.CardCodeCopied
    }
    .onEach { effect ->
      when (effect) {
        is FullscreenBarcodeStore.Effect.BonusCardsLoadingFailed -> {
          // Uses the mapped error text when there is an error and the mapping yields a message;
          // otherwise it falls back to the generic `barcode_failed` string.
          val message = effect.error?.let { mapCardOneBarcodeError(context, it) }
            ?: context.getString(R.string.barcode_failed)
          // Passes the original error and a trigger name along with the snackbar, so the helper
          // gets the failure context as well as the message.
          globalSnackbarNotificator.showSnackbarWithError(
            snackbar = CardNumberOneGlobalSnackbar.FullscreenBarcodeBonusCardsError(message),
            error = effect.error,
            errorTriggerMethod = "fullscreen_barcode_card_refresh"
          )
        }
        FullscreenBarcodeStore.Effect.CardCodeCopied -> {
          // The copy confirmation is a fixed snackbar with no error attached.
          globalSnackbarNotificator.showSnackbar(CardNumberOneGlobalSnackbar.FullscreenBarcodeCopySuccess, null)
        }
        else -> Unit
      }
    }
    .flatMapLatest { emptyFlow<FullscreenBarcodeStore.Effect>() }
}
