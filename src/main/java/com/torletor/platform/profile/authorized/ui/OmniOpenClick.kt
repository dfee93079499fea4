/*
 * Click handler that sends an OmniOpen intent with the state's referral type.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.OmniReferralViewState

/**
 * Reads referralType from the captured state at click time.
 */
internal fun OmniOpenClick(
    state: OmniReferralViewState,
    onIntent: (AuthorizedIntent) -> Unit
): () -> Unit = {
    onIntent(
        AuthorizedIntent.OmniOpen(referralType = state.referralType)
    )
}
