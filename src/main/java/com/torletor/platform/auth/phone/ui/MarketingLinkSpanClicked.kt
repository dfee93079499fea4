/*
 * Turns a tap on a marketing link span into a MarketingLinkClicked intent with the resolved title
 * and URL; unlike the consent variant, no link kind is sent. Taps during loading are ignored, and
 * the keyboard is hidden first.
 */
package com.torletor.platform.auth.phone.ui

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.icemobile.lenta.prod.R
import com.torletor.platform.auth.consent.resolveTitle
import com.torletor.platform.auth.phone.intent.EnterPhoneIntent
import com.torletor.platform.auth.phone.viewstate.EnterPhoneViewState
import com.torletor.platform.toggle.authconsent.AuthConsentBlock
import com.torletor.platform.toggle.authconsent.AuthConsentLinkSpan

internal class MarketingLinkSpanClicked(
    private val uiState: EnterPhoneViewState,
    private val keyboard: SoftwareKeyboardController?,
    private val intent: (EnterPhoneIntent) -> Unit,
    private val content: AuthConsentBlock,
    private val context: Context,
) : (AuthConsentLinkSpan) -> Unit {
    override fun invoke(link: AuthConsentLinkSpan) {
        // While loading, the tap is dropped and the keyboard is not touched.
        if (uiState.isLoading) return
        keyboard?.hide()
        // EnterPhoneIntentHandler handles this intent by navigating only, without emitting an
        // effect.
        intent(
            EnterPhoneIntent.MarketingLinkClicked(
                link.resolveTitle(
                    content,
                    context,
                    R.string.lp_auth_pd_consent_title_utk,
                ),
                link.url,
            ),
        )
    }
}
