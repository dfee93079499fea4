/*
 * Turns a tap on a consent link span into a ConsentLinkClicked intent that carries the link's
 * kind, its resolved title and its URL. Taps are ignored while the screen is loading, and the soft
 * keyboard is hidden before the intent is sent.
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

internal class ConsentLinkSpanClicked(
    private val uiState: EnterPhoneViewState,
    private val keyboard: SoftwareKeyboardController?,
    private val intent: (EnterPhoneIntent) -> Unit,
    private val content: AuthConsentBlock,
    private val context: Context,
) : (AuthConsentLinkSpan) -> Unit {
    override fun invoke(link: AuthConsentLinkSpan) {
        // While loading, the tap is dropped completely: the keyboard is not touched and no intent
        // is sent.
        if (uiState.isLoading) return
        keyboard?.hide()
        // resolveTitle receives the consent block, the context and a string resource id.
        intent(
            EnterPhoneIntent.ConsentLinkClicked(
                link.kind,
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
