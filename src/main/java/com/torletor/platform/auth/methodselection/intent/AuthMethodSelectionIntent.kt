/*
 * Lists the user actions of the method-selection screen as a sealed set. Objects stand for actions
 * without arguments, and classes carry the chosen provider or checkbox state. toEffect maps each
 * action to an effect.
 */
package com.torletor.platform.auth.methodselection.intent

import com.torletor.kmp.auth.methodselection.data.SocialAuthProvider
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind

/** Действия пользователя на экране выбора способа входа. */
sealed interface AuthMethodSelectionIntent {
    data object ScreenResumed : AuthMethodSelectionIntent

    data object Back : AuthMethodSelectionIntent

    data class EnterPhone(val advertisingMailingSelected: Boolean) : AuthMethodSelectionIntent

    data class SocialClicked(val provider: SocialAuthProvider) : AuthMethodSelectionIntent

    data class ConsentSelected(val checked: Boolean) : AuthMethodSelectionIntent

    data class AdvertisingMailingSelected(val checked: Boolean) : AuthMethodSelectionIntent

    /**
     * A plain class with hand-written equality, so two requests with the same url, title and kind
     * compare equal.
     */
    class ConsentLinkRequested(
        val kind: AuthConsentLinkKind,
        val url: String,
        val title: String,
    ) : AuthMethodSelectionIntent {
        override fun equals(other: Any?): Boolean =
            this === other ||
                (other is ConsentLinkRequested && url == other.url && title == other.title && kind == other.kind)

        /**
         * Mixes url, then title, then kind with factor 31, covering exactly the fields that equals
         * compares, so equal requests share a hash code.
         */
        override fun hashCode(): Int = (url.hashCode() * 31 + title.hashCode()) * 31 + kind.hashCode()

        override fun toString(): String = "ConsentLinkRequested(url=$url, title=$title, kind=$kind)"
    }

    data object LoyaltyProgram : AuthMethodSelectionIntent

    data object PersonalDataProcessing : AuthMethodSelectionIntent
}
