/*
 * Defines the effects and state for the fullscreen barcode screen. Effect is a sealed hierarchy of
 * events and commands, grouped into nested Places, Lifecycle and Navigation families. State is an
 * immutable snapshot of flags plus the barcode type to show. State keeps its generated equals but
 * overrides hashCode and toString to include a constant isLoading entry.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.core.error.errors.BaseNetworkError

class FullscreenBarcodeStore {

    sealed class Effect {
        data object GetBonusCards : Effect()
        data class AuthStatusChanged(val isAuth: Boolean) : Effect()
        data object Idle : Effect()
        /**
         * UpdateBarcode accepts only the CardOne variant, so no other barcode type can be passed
         * through this effect.
         */
        data class UpdateBarcode(val fullscreenBarcodeType: FullscreenBarcodeType.CardOne) : Effect()
        data class BonusCardsLoadingFailed(val error: BaseNetworkError?) : Effect()
        data class CopyCardCode(val code: String) : Effect()
        data object CardCodeCopied : Effect()
        sealed class Places : Effect() {
            data object Load : Places()
        }

        sealed class Lifecycle : Effect() {
            data object Resumed : Lifecycle()
            data object Paused : Lifecycle()
        }

        sealed class Navigation : Effect() {
            data object Back : Navigation()
        }

        /**
         * OpenDeeplink subclasses Navigation although it is declared beside it, so any when branch
         * that matches Navigation also receives deeplink opens.
         */
        data class OpenDeeplink(val url: String) : Navigation()
    }

    data class State(
        val isAuthorized: Boolean,
        val isResumed: Boolean,
        val isFromPersonalPromo: Boolean,
        val fullscreenBarcodeType: FullscreenBarcodeType,
        val showDataMatrix: Boolean,
        val isClosableBannerEnabled: Boolean,
        val isBelowBarcodeCmsPlaceEnabled: Boolean,
    ) {
        // isLoading is always false; it only shows up in hashCode and toString
        override fun hashCode(): Int {
            // The hash starts from false.hashCode() (1237 on the JVM) for the constant isLoading
            // entry, then folds in each field as result * 31 + its hash. The generated equals
            // compares the same seven fields, so equal states still get equal hashes.
            var result = false.hashCode()
            result = result * 31 + isAuthorized.hashCode()
            result = result * 31 + isResumed.hashCode()
            result = result * 31 + isFromPersonalPromo.hashCode()
            result = result * 31 + fullscreenBarcodeType.hashCode()
            result = result * 31 + showDataMatrix.hashCode()
            result = result * 31 + isClosableBannerEnabled.hashCode()
            result = result * 31 + isBelowBarcodeCmsPlaceEnabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "State(" +
                    "isLoading=false, " +
                    "isAuthorized=$isAuthorized, " +
                    "isResumed=$isResumed, " +
                    "isFromPersonalPromo=$isFromPersonalPromo, " +
                    "fullscreenBarcodeType=$fullscreenBarcodeType, " +
                    "showDataMatrix=$showDataMatrix, " +
                    "isClosableBannerEnabled=$isClosableBannerEnabled, " +
                    "isBelowBarcodeCmsPlaceEnabled=$isBelowBarcodeCmsPlaceEnabled" +
                    ")"
        }
    }
}
