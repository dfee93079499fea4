/*
 * Shows the omni referral program banner in a lazy list item and wires its click to an OmniOpen
 * intent.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.ui.loyalty.omnireferral.OmniReferralProgramBanner
import com.torletor.platform.profile.authorized.viewstate.OmniReferralViewState

@Composable
internal fun LazyItemScope.OmniReferralBannerSlot(
    state: OmniReferralViewState,
    onIntent: (AuthorizedIntent) -> Unit
) {
    // Keyed on both onIntent and state, so a new referral state yields a handler that sends its
    // type.
    OmniReferralProgramBanner(
        state = state,
        onClick = remember(onIntent, state) { OmniOpenClick(state, onIntent) }
    )
}
