/*
 * Turns the shared phone-entry state and the screen-local state into one view state for the phone
 * login screen. A single map call works out validation from the digit count, consent and the
 * expNon9 flag. It also picks consent links from the brand's loyalty setting, resolves the
 * advertising text resource by ordinal, and builds a title lambda that highlights the promo
 * discount. The mapper keeps no state between calls, so each call rebuilds the whole view state.
 */
package com.torletor.platform.auth.phone.viewstate

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.icemobile.lenta.prod.R
import com.torletor.kmp.auth.enterphone.publicstate.EnterPhonePublicState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.entity.toggles.OfferType
import com.torletor.platform.toggle.authconsent.AuthConsentContent
import com.torletor.uikit.LocalAppColors

class EnterPhoneStateToViewStateMapper(
    private val context: Context,
    private val brandConfigProvider: BrandConfigProvider,
    private val authConsent: AuthConsentContent?
) {
    fun map(state: EnterPhonePublicState, localState: EnterPhoneLocalUiState): EnterPhoneViewState {
        // consentSelected may be null; the equality check treats null as unchecked, so the button
        // stays disabled until consent is explicitly true.
        val isPdConsentChecked = state.consentSelected == true
        val phoneNumber = state.phoneInput
        // This is the digit count the user must type. With expNon9 the mask shows no leading 9
        // (see showPrefixNineInPhoneMask), so all 10 digits are typed; otherwise 9 digits remain
        // after the prefix.
        val phoneLength = if (localState.expNon9) 10 else 9

        // With expNon9 enabled, a non-empty number that does not start with '9' is treated as badly formatted
        val showErrorExtraDigit = localState.expNon9 && phoneNumber.isNotEmpty() && !phoneNumber.startsWith('9')
        val isFormatIncorrect = localState.expNon9 && phoneNumber.isNotEmpty() && !phoneNumber.startsWith('9')
        // The error text is empty whenever no error is flagged, so the view can bind it
        // unconditionally.
        val phoneExtraDigitError = if (showErrorExtraDigit) {
            context.getString(R.string.lp_auth_phone_format_error)
        } else {
            ""
        }

        // Despite its name, this value drives isTextInputEnabled, so input is locked while a
        // request is loading.
        val showPermissionCheckbox = !state.isLoading
        // Example with expNon9: "9123456789" (10 digits) plus consent enables the button, while
        // "8123456789" has the right length but fails the leading-9 check and stays disabled.
        val isPhoneInputComplete = phoneNumber.length == phoneLength && isPdConsentChecked && !isFormatIncorrect

        // The brand's loyalty flag selects the consent wording and, below, which FAQ link is
        // passed as processingUrl.
        val pdConsentType = if (brandConfigProvider.loyalty().supportsLoyaltyRulesInAuthConsent) {
            PdConsentTextType.OMNI_WITH_LOYALTY
        } else {
            PdConsentTextType.OMNI_WITHOUT_LOYALTY
        }

        return EnterPhoneViewState(
            phoneInput = phoneNumber,
            isPhoneInputError = showErrorExtraDigit,
            phoneInputErrorText = phoneExtraDigitError,
            isTextInputEnabled = showPermissionCheckbox,
            isButtonEnabled = isPhoneInputComplete,
            isLoading = state.isLoading,
            consentSelected = isPdConsentChecked,
            pdConsent = PdConsent(
                textType = pdConsentType,
                loyaltyUrl = localState.faqLinks.loyaltyRules.orEmpty(),
                consentDataUrl = "https://docs.example/doc/1/personaldata",
                processingUrl = if (pdConsentType == PdConsentTextType.OMNI_WITHOUT_LOYALTY) {
                    localState.faqLinks.loyaltyRules.orEmpty()
                } else {
                    localState.faqLinks.dataProcessingPolicy.orEmpty()
                },
                isAndroidLegalLinksOverride = localState.faqLinks.androidLegalLinksOverride
            ),
            permissionAdvCommunications = state.permissionAdvCommunications,
            advertisingMailingSelected = state.advertisingMailingSelected,
            hideConsentCheckboxes = localState.arguments.hideConsentCheckboxes,
            supportBottomSheetState = localState.supportBottomSheetState.copy(),
            isShowInfoForDeleteUserBottomSheet = localState.isShowInfoForDeleteUserBottomSheet,
            // Indexed by the ordinal of the brand's advertising mailing text type
            advertisingMailing = when (brandConfigProvider.auth().advertisingMailingTextType.ordinal) {
                // Ordinals 0 to 5 map to per-brand text resources; any other ordinal throws
                // NoWhenBranchMatchedException, so a new text type needs its own branch here.
                0 -> R.string.lp_auth_adv_info_lenta
                1 -> R.string.lp_auth_adv_info_monetka
                2 -> R.string.lp_auth_adv_info_utkonos
                3 -> R.string.lp_auth_adv_info_obi
                4 -> R.string.lp_auth_adv_info_remi
                5 -> R.string.lp_auth_adv_info_ulybka_radugi
                else -> throw NoWhenBranchMatchedException()
            },

            showPrefixNineInPhoneMask = !localState.expNon9,

            title = {
                val typeAll = OfferType.ALL
                val titleText = localState.newPromoOverrideData?.let { promos ->
                    val offerRegisteredUser = promos.find { it.offerType == typeAll }?.discount.orEmpty()
                    // titleText only serves to locate the discount inside the final title; when
                    // there are no promo overrides it is empty.
                    context.getString(R.string.lp_auth_sign_in_title_discount, offerRegisteredUser)
                }.orEmpty()

                val signTitle =
                    if (localState.arguments.isNewbieOffer.isShowed() && localState.expNewOfferNewUser) {
                        // This uses the same resource and the same ALL-type offer as titleText, so
                        // the same string is nested into signTitle and indexOf can find it there.
                        val personalOfferText = localState.newPromoOverrideData?.let { promos ->
                            val personalizedOffer = promos.find { it.offerType == typeAll }?.discount
                            context.getString(R.string.lp_auth_sign_in_title_discount, personalizedOffer.orEmpty())
                        }
                        context.getString(R.string.lp_auth_sign_in_title_for_newbie_offer, personalOfferText)
                    } else {
                        // Without both the newbie offer and the experiment, the plain title is
                        // used and no style is applied.
                        context.getString(R.string.lp_auth_sign_in_title)
                    }
                val startRegisteredDiscountIndex = signTitle.indexOf(titleText)
                val endRegisteredDiscountIndex = startRegisteredDiscountIndex + titleText.length
                buildAnnotatedString {
                    append(signTitle)

                    // The accent colour is added under the same condition that nested the discount
                    // phrase, and it spans exactly that phrase's characters.
                    if (localState.arguments.isNewbieOffer.isShowed() && localState.expNewOfferNewUser) {
                        addStyle(
                            style = SpanStyle(color = LocalAppColors.current.accentPink),
                            start = startRegisteredDiscountIndex,
                            end = endRegisteredDiscountIndex
                        )
                    }
                }
            },
            authConsent = authConsent,
            phoneNumberLength = phoneLength,
            buttonText = if (localState.expAuthCall) R.string.lp_auth_next else R.string.lp_auth_resume,
        )
    }
}
