/*
 * Defines the closed set of promo-code events that PromoEffectHandler turns into PromoState
 * changes. Apply and Cancel group the steps of applying and removing a code, from Start to Success
 * or an error. The other effects carry typed input, clipboard data, conditions and flags. The data
 * objects override toString to print only their short name.
 */
package com.torletor.platform.cart.common.mvi.effect

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.analytics.ApplyType

sealed class PromoEffect {

    sealed class Apply : PromoEffect() {

        data object Start : Apply() {
            /**
             * Apply.Start and Cancel.Start both print just Start, so text built from toString does
             * not tell them apart.
             */
            override fun toString(): String {
                return "Start"
            }
        }

        /**
         * Internal, so only code in the same module can create it; hideLoading decides whether the
         * handler ends the loading state on success.
         */
        internal data class Success(
            val hideLoading: Boolean,
            val conditions: String? = null
        ) : Apply() {
            override fun toString(): String {
                return "Success(hideLoading=$hideLoading, conditions=$conditions)"
            }
        }

        /**
         * PromoEffectHandler reads only message from this effect and turns it into a PromoError
         * that does not clear itself after a delay.
         */
        data class Error(
            val error: Throwable,
            val message: String,
            val willShowPromoSheet: Boolean = false,
        ) : Apply()

        /**
         * Like Error, but also carries a BaseNetworkError and an optional descriptionApplying; the
         * handler copies descriptionApplying into state, so null erases an earlier description.
         */
        internal data class PermittedError(
            val message: String,
            val descriptionApplying: String? = null,
            val baseNetworkError: BaseNetworkError,
            val willShowPromoSheet: Boolean = false,
        ) : Apply()

        /**
         * Carries no data; the handler turns it into an error with null text that clears after a
         * delay.
         */
        data object EmptyError : Apply() {
            override fun toString(): String {
                return "EmptyError"
            }
        }
    }

    sealed class Cancel : PromoEffect() {
        data object Start : Cancel() {
            override fun toString(): String {
                return "Start"
            }
        }

        data object Success : Cancel() {
            override fun toString(): String {
                return "Success"
            }
        }

        /**
         * Takes an Exception rather than a Throwable, unlike Apply.Error; the handler only ends
         * loading on it and keeps the code and activation.
         */
        data class Error(
            val error: Exception
        ) : Cancel()

        /**
         * Clears both the typed code and the code cached from the clipboard.
         */
        data object ClearBufferPromoCode : Cancel() {
            override fun toString(): String {
                return "ClearBufferPromoCode"
            }
        }
    }

    data class ChangeCode(
        val code: String,
        val applyType: ApplyType,
    ) : PromoEffect()

    data object ClearPromocode : PromoEffect() {
        override fun toString(): String {
            return "ClearPromocode"
        }
    }

    data object ClearAll : PromoEffect() {
        override fun toString(): String {
            return "ClearAll"
        }
    }

    sealed class Composition : PromoEffect() {
        /**
         * isExpanded defaults to null; the handler returns the state unchanged for this effect.
         */
        data class ExpandClick(val isExpanded: Boolean? = null) : Composition()
    }

    data object Focused : PromoEffect() {
        override fun toString(): String {
            return "Focused"
        }
    }

    data class PromoConditions(
        val conditions: String?
    ) : PromoEffect()

    /**
     * A null code clears the clipboard promocode cached in state.
     */
    internal data class ClipboardPromocodeLoaded(
        val code: String?
    ) : PromoEffect()

    data class SetPreventClear(val preventClear: Boolean) : PromoEffect()

    /**
     * Internal grouping for analytics data; ApplyingPromoStatusResult is stored in state as
     * promoStatusResult.
     */
    internal sealed class Analytics : PromoEffect() {
        data class ApplyingPromoStatusResult(val couponStatus: String) : Analytics()
    }
}
