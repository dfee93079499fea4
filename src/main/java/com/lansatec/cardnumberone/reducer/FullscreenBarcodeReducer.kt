/*
 * Computes the fullscreen barcode screen's next state from each effect, and offers a companion
 * check for whether a closable banner applies. Most effects return the state unchanged, while
 * lifecycle, authorization and barcode type updates each copy in one field.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore
import com.torletor.platform.toggle.TogglesRepository

internal class FullscreenBarcodeReducer :
    (FullscreenBarcodeStore.Effect, FullscreenBarcodeStore.State) ->
    FullscreenBarcodeStore.State? {

    companion object {

        /**
         * Returns true only when the toggle is on, a data matrix is shown, the user has an address
         * or store, and the type is a CardOne whose isProCard is false. Any other barcode type
         * makes the as? cast give null, and null == false is false.
         */
        fun showsClosableBanner(
            arguments: FullscreenBarcodeArguments,
            repository: TogglesRepository
        ): Boolean {
            val isNotProCard =
                (arguments.fullscreenBarcodeType as? FullscreenBarcodeType.CardOne)?.isProCard == false
            return repository.expQrCodeActionBanner() && arguments.showDataMatrix &&
                isNotProCard && arguments.userHasAddressOrStore
        }
    }

    override fun invoke(
        effect: FullscreenBarcodeStore.Effect,
        state: FullscreenBarcodeStore.State
    ): FullscreenBarcodeStore.State? {
        return when (effect) {
            FullscreenBarcodeStore.Effect.GetBonusCards,
            is FullscreenBarcodeStore.Effect.BonusCardsLoadingFailed,
            FullscreenBarcodeStore.Effect.CardCodeCopied,
            is FullscreenBarcodeStore.Effect.CopyCardCode,
            FullscreenBarcodeStore.Effect.Places.Load,
            is FullscreenBarcodeStore.Effect.Navigation,
            FullscreenBarcodeStore.Effect.Idle -> {
                state
            }

            // isResumed follows Resumed and Paused, and nothing else here changes it.
            FullscreenBarcodeStore.Effect.Lifecycle.Resumed -> {
                state.copy(isResumed = true)
            }

            FullscreenBarcodeStore.Effect.Lifecycle.Paused -> {
                state.copy(isResumed = false)
            }

            is FullscreenBarcodeStore.Effect.AuthStatusChanged -> {
                state.copy(isAuthorized = effect.isAuth)
            }

            is FullscreenBarcodeStore.Effect.UpdateBarcode -> {
                state.copy(fullscreenBarcodeType = effect.fullscreenBarcodeType)
            }
        }
    }
}
