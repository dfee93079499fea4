/*
 * Declares the navigation targets the profile feature asks its host to open. Most methods take an
 * already built fragment to show. Others pass an Intent, a URL, a source value or arguments, so
 * the implementation builds the destination itself. The only method with a body is the guarded
 * navigateAfterLogout overload, which delegates to the one-argument overload once its checks pass.
 */
package com.torletor.platform.profile.api

import android.content.Intent
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.mychoice.MyChoiceFragment
import com.torletor.platform.profile.aboutservice.AboutServiceFragment
import com.torletor.platform.profile.authorized.AuthorizedFragment
import com.torletor.platform.profile.developsettings.android.DevelopSettingsFragment
import com.torletor.platform.profile.legalinfo.LegalInfoFragment
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationFragment
import com.torletor.platform.profile.maxAgeVerifyError.android.MaxAgeVerifyErrorFragment
import com.torletor.platform.profile.mydata.MyDataFragment
import com.torletor.platform.profile.nps.NpsFragment
import com.torletor.platform.profile.refferal.android.RefferalSheetFragment
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationFragment
import com.torletor.platform.profile.sessions.ActiveSessionsFragment
import com.torletor.platform.profile.settings.SettingsFragment
import com.torletor.platform.profile.unauthorized.UnAuthorizedFragment
import com.torletor.platform.profile.userEmail.addEmail.UserEmailFragment
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailFragment
import com.torletor.platform.profile.user_name.android.UserNameFragment
import com.torletor.platform.profile.userpreferences.UserPreferencesFragment
import com.torletor.platform.rate.app.analytics.RateAppSource

interface ProfileAndroidNavigation {
    fun back()
    /**
     * Takes a tag, so the implementation decides how far back to go by matching it. The interface
     * sets no rule for a tag that is not on the stack.
     */
    fun backTo(tag: String)
    /**
     * Dismisses by tag, so the caller must use the tag the dialog was shown with.
     */
    fun dismissDialog(tag: String)
    fun navigateDevelopSettings(fragment: DevelopSettingsFragment)
    /**
     * Receives a ready Intent rather than a fragment, so the caller builds the Intent.
     */
    fun navigateOpenWriteSettings(intent: Intent)
    fun navigateToAuthorizedProfile(fragment: AuthorizedFragment)
    fun navigateToUnAuthProfile(fragment: UnAuthorizedFragment)
    fun navigateToSettings(fragment: SettingsFragment)
    fun navigateToRefferalSheet(fragment: RefferalSheetFragment)
    fun navigateToSetNameAndSurname(fragment: UserNameFragment)
    fun navigateToEmail(fragment: UserEmailFragment)
    fun navigateToConfirmEmail(fragment: UserConfirmEmailFragment)
    fun navigateToUserPreferences(fragment: UserPreferencesFragment)
    fun navigateToMaxAgeVerifyError(fragment: MaxAgeVerifyErrorFragment)
    fun navigateToServiceAbout(fragment: AboutServiceFragment)
    fun navigateToLegalInfo(fragment: LegalInfoFragment)
    /**
     * Unlike most methods, this takes only a source value, so the implementation creates the
     * destination itself.
     */
    fun navigateToRateApp(source: RateAppSource)
    fun navigateToNps(fragment: NpsFragment)
    fun navigateToChat()
    /**
     * This and navigateToAgreementsWeb below take the same title and url, so the caller chooses
     * between them.
     */
    fun navigateToAgreementsWebWithTabBar(title: String, url: String)
    /**
     * Called directly, this runs with no checks. The overload below wraps it with canDeliver and
     * the optional extraCheck.
     */
    fun navigateAfterLogout(isAccountDeleted: Boolean)
    /**
     * Logs out only when canDeliver returns true and extraCheck is either null or returns true.
     * When a check fails, nothing happens and no result is reported to the caller.
     */
    fun navigateAfterLogout(
        isAccountDeleted: Boolean,
        canDeliver: () -> Boolean,
        extraCheck: (() -> Boolean)? = null,
    ) {
        // The && order means extraCheck is never called once canDeliver has refused. Keep the order
        // if extraCheck has side effects.
        if (canDeliver() && (extraCheck == null || extraCheck())) {
            navigateAfterLogout(isAccountDeleted)
        }
    }

    fun navigateToAuth(source: EnterPhoneSource)
    fun navigateToLentaSuperapp(intent: Intent)
    fun navigateToAchievementsFragment()
    fun navigateToAddLoyaltyCard(fragment: LoyaltyRegistrationFragment)
    fun navigateToMyData(fragment: MyDataFragment)
    fun navigateToMyChoice(fragment: MyChoiceFragment)
    /**
     * pageVisitSource and marketingInstrumentPlace may be null, but productPageSource must always
     * be given.
     */
    fun navigateToDeeplink(
        deeplink: String,
        pageVisitSource: PageVisitSource?,
        productPageSource: ProductPageSource,
        marketingInstrumentPlace: MarketingInstrumentPlace?
    )
    fun navigateToCatalog()
    fun navigateToActionDetail()
    /**
     * Takes both the account-deleted flag and whether to clear the stack, and leaves how to
     * combine them to the implementation.
     */
    fun navigateToPassportTokenError(isAccountDeleted: Boolean, clearStack: Boolean)
    fun navigateToWebView(url: String)
    fun navigateToAgreementsWeb(title: String, url: String)
    fun navigateToFaq()
    fun navigateToBrowser(intent: Intent)
    fun navigateToRequiredLoyaltyRegistration(fragment: RequiredLoyaltyRegistrationFragment)
    fun navigateToLentaPay(arguments: LentaPayPaymentTypesArguments)
    /**
     * type is nullable, so callers may open the payment methods screen with no initial snackbar
     * type.
     */
    fun navigateToPaymentMethodsFragment(type: InitialPaymentSnackbarType?)
    fun navigateToActiveSessions(fragment: ActiveSessionsFragment)
}
