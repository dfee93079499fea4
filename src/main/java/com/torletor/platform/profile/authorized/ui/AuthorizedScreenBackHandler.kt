/*
 * Decides what a back press means on the authorized screen: it dismisses whatever overlay is
 * showing and sends a plain Back intent only when none is.
 */
package com.torletor.platform.profile.authorized.ui

import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

internal class AuthorizedScreenBackHandler(
    private val state: AuthorizedViewState,
    private val function: Function1<AuthorizedIntent, Unit>
) : Function0<Unit> {
    override fun invoke() {
        val loyalty = state.loyalty
        // Branch order sets the priority: loyalty onboarding first, then preferences onboarding,
        // then the referral sheet. A null loyalty makes all three loyalty checks false.
        function.invoke(when {
                (loyalty?.collectBonusPosition == true) or (loyalty?.collectStampsPosition == true) or
                (loyalty?.collectSelectCategoriesPosition == true) -> AuthorizedIntent.CloseOnboarding
                state.isUserPreferencesOnboardingVisible -> AuthorizedIntent.ClosePreferencesOnboarding
                state.showOmniReferralBottomSheet -> AuthorizedIntent.OmniClose
                else -> AuthorizedIntent.Back
            })
    }
}
