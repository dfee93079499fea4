/*
 * Maps the shared method-selection MVI state to the Android view state, adding brand
 * configuration, FAQ links and an optional consent content. Selection flags and loading are copied
 * from the state as is. The social-button flags come from the experiment variant. The mailing text
 * and the personal-data consent links come from the brand config. As a plain function type, the
 * mapper can be passed to Flow.map and also called directly to build an initial value.
 */
package com.torletor.platform.auth.methodselection

import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.methodselection.data.MethodSelectionVariant
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.about_service.FaqLinks
import com.torletor.platform.toggle.authconsent.AuthConsentContent

class AuthMethodSelectionStateToViewStateMapper(
    private val brandConfigProvider: BrandConfigProvider,
    private val faqLinks: FaqLinks,
    private val authConsent: AuthConsentContent?
) : (MethodSelectionState) -> AuthMethodSelectionViewState {
    override fun invoke(state: MethodSelectionState): AuthMethodSelectionViewState {
        val supportsLoyaltyRulesInAuthConsent =
            brandConfigProvider.loyalty().supportsLoyaltyRulesInAuthConsent
        // TEST_A shows both buttons, TEST_B only showYandex, TEST_C only showVk, and any other
        // variant neither.
        val showYandex = state.expVariant == MethodSelectionVariant.TEST_A ||
            state.expVariant == MethodSelectionVariant.TEST_B
        val showVk = state.expVariant == MethodSelectionVariant.TEST_A ||
            state.expVariant == MethodSelectionVariant.TEST_C

        return AuthMethodSelectionViewState(
            showYandex = showYandex,
            showVk = showVk,
            consentSelected = state.consentSelected,
            advertisingMailingSelected = state.advertisingMailingSelected,
            permissionAdvCommunications = state.permissionAdvCommunications,
            isLoading = state.isLoading,
            // Brand-specific advertising mailing text, by the text type's ordinal.
            advertisingMailingRes = when (brandConfigProvider.auth().advertisingMailingTextType.ordinal) {
                0 -> R.string.lp_auth_adv_info_lenta
                1 -> R.string.lp_auth_adv_info_monetka
                2 -> R.string.lp_auth_adv_info_utkonos
                3 -> R.string.lp_auth_adv_info_obi
                4 -> R.string.lp_auth_adv_info_remi
                5 -> R.string.lp_auth_adv_info_ulybka_radugi
                else -> throw NoWhenBranchMatchedException()
            },
            pdConsent = AuthMethodSelectionPdConsent(
                loyaltyUrl = faqLinks.loyaltyRules.orEmpty(),
                processingUrl = if (supportsLoyaltyRulesInAuthConsent) {
                    faqLinks.dataProcessingPolicy.orEmpty()
                } else {
                    faqLinks.loyaltyRules.orEmpty()
                },
                showLoyalty = supportsLoyaltyRulesInAuthConsent
            ),
            authConsent = authConsent
        )
    }
}
