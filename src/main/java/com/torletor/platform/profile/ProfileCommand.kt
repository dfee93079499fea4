/*
 * Defines the closed set of navigation commands that the profile feature can emit, and each one is
 * also a navigation Command. A command that needs data carries it as constructor properties, often
 * as a typed arguments object for the target screen. A target that needs no data is a singleton
 * data object. Data classes and data objects compare by value, so two commands built from equal
 * arguments are equal. The plain classes here compare by identity, and OpenWriteSettings and
 * OpenDeeplink write their equality by hand. Because the interface is sealed, an exhaustive `when`
 * over ProfileCommand must gain a branch whenever a case is added.
 */
package com.torletor.platform.profile

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.entity.refferal.RefferalPromocode
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.mychoice.MyChoiceArguments
import com.torletor.platform.navigation.Command
import com.torletor.platform.profile.about_service.AboutServiceArguments
import com.torletor.platform.profile.analytics.ProfileAnalyticsSource
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationArguments
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorArguments
import com.torletor.platform.profile.nps.NpsArguments
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationArguments
import com.torletor.platform.profile.userEmail.UserEmailArguments
import com.torletor.platform.profile.user_name.UserNameArguments
import com.torletor.platform.rate.app.analytics.RateAppSource

sealed interface ProfileCommand : Command {

    data object BackToMyData : ProfileCommand

    data class OpenEditNameAndSurname(
        val arguments: UserNameArguments
    ) : ProfileCommand

    data class OpenEmail(
        val arguments: UserEmailArguments
    ) : ProfileCommand

    data class OpenConfirmEmail(
        val arguments: UserEmailArguments
    ) : ProfileCommand

    data class OpenMaxAgeVerifyError(
        val arguments: MaxAgeVerifyErrorArguments
    ) : ProfileCommand

    // The package name is never set, so it hashes as null.
    class OpenWriteSettings : ProfileCommand {
        /**
         * Every OpenWriteSettings instance equals every other one. The hashCode below returns the
         * constant 0, so equal instances also hash alike, which hashed collections and
         * deduplication need.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OpenWriteSettings

        override fun hashCode(): Int = 0

        override fun toString(): String = "OpenWriteSettings(packageName=null)"
    }

    data object OpenUserPreferences : ProfileCommand

    data object BackToSettings : ProfileCommand

    data object DevelopSettings : ProfileCommand

    /**
     * Only uri is a constructor parameter, so the generated copy and component1 cover uri alone.
     * The three body properties take the same fixed values in every instance, and the hand-written
     * equals, hashCode and toString below include them.
     */
    data class OpenDeeplink(val uri: String) : ProfileCommand {
        val productPageSource = ProductPageSource.DEEPLINK
        val pageVisitSource: PageVisitSource? = PageVisitSource.BANNER
        val marketingInstrumentPlace: MarketingInstrumentPlace? = MarketingInstrumentPlace.PROFILE

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenDeeplink) return false
            return uri == other.uri &&
                pageVisitSource == other.pageVisitSource &&
                productPageSource == other.productPageSource &&
                marketingInstrumentPlace == other.marketingInstrumentPlace
        }

        /**
         * The hash is built as a running value: each step adds one field's hash and multiplies by
         * 31, and Int overflow wraps silently. For example, if uri hashed to 1 and every other
         * field hashed to 0, the result would be 1·31⁴ = 923521.
         */
        override fun hashCode(): Int {
            var result = uri.hashCode() * 31
            result = (result + (pageVisitSource?.hashCode() ?: 0)) * 31
            result = (productPageSource.hashCode() + result) * 31
            // The last factor stands for the widget analytics data, which is always null.
            return (result + (marketingInstrumentPlace?.hashCode() ?: 0)) * 31
        }

        /**
         * toString lists uri and the three body properties, then ends with a fixed
         * widgetAnalyticsData=null entry.
         */
        override fun toString(): String =
            "OpenDeeplink(uri=" + uri + ", pageVisitSource=" + pageVisitSource + ", productPageSource=" +
                productPageSource + ", marketingInstrumentPlace=" + marketingInstrumentPlace +
                ", widgetAnalyticsData=null)"
    }

    data class OpenChat(val url: String = "") : ProfileCommand

    data class OpenLentaSuperapp(val url: String) : ProfileCommand

    data class OpenRateApp(val source: RateAppSource) : ProfileCommand

    data object OpenAchievements : ProfileCommand

    data class DismissDialog(val fragmentSimpleName: String) : ProfileCommand

    data object OpenSettings : ProfileCommand

    /**
     * Both flags default to false, so OpenCatalog() equals OpenCatalog(clearBackStack = false,
     * forceSwitch = false).
     */
    data class OpenCatalog(
        val clearBackStack: Boolean = false,
        val forceSwitch: Boolean = false
    ) : ProfileCommand

    data class OpenRequiredLoyaltyRegistration(val arguments: RequiredLoyaltyRegistrationArguments) : ProfileCommand

    data class OpenWebView(val url: String) : ProfileCommand

    data object BackToProfile : ProfileCommand

    data object OpenLegalInfo : ProfileCommand

    data class OpenLoyaltyRegistration(val arguments: LoyaltyRegistrationArguments) : ProfileCommand

    data class OpenRateService(val arguments: NpsArguments) : ProfileCommand

    data object Back : ProfileCommand

    /**
     * This is a plain class with no equality override, so it compares by identity: two separately
     * created instances are never equal. OpenAuthScreen, OpenAgreementsWeb and
     * OpenAgreementsWebWithTabBar behave the same way.
     */
    class OpenActionDetail : ProfileCommand

    data class OpenPaymentMethods(val initialPaymentSnackbarType: InitialPaymentSnackbarType?) : ProfileCommand

    data class OpenLentaPay(val initialPaymentSnackbarType: InitialPaymentSnackbarType?) : ProfileCommand

    data class NavigateToPassportGuestTokenError(val isAccountDeleted: Boolean) : ProfileCommand

    /**
     * The generated equality compares the function properties as references. Two commands built
     * with separately created lambdas are therefore unequal, even when the lambdas behave the
     * same. canDeliver may be null, while callerIsActive is always present.
     */
    data class NavigateAfterLogout(
        val isAccountDeleted: Boolean,
        val canDeliver: (() -> Boolean)?,
        val callerIsActive: () -> Boolean
    ) : ProfileCommand

    data class OpenAboutService(val arguments: AboutServiceArguments) : ProfileCommand

    data class OpenMyChoice(val arguments: MyChoiceArguments) : ProfileCommand

    data class RefferalSheet(val promo: RefferalPromocode) : ProfileCommand

    data object CloseRefferalSheet : ProfileCommand

    /**
     * Leaving out source gives ProfileAnalyticsSource.DIRECT.
     */
    data class OpenAuthProfile(val source: ProfileAnalyticsSource = ProfileAnalyticsSource.DIRECT) : ProfileCommand

    /**
     * otherSessions is a mutable ArrayList, and equality and hashCode compare its contents.
     * Changing the list after the command is built changes the command's equality and hash, which
     * can break lookups in hashed collections.
     */
    data class OpenActiveSessionsScreen(
        val currentSession: ActiveSession,
        val otherSessions: ArrayList<ActiveSession>
    ) : ProfileCommand

    data object OpenFaq : ProfileCommand

    class OpenAuthScreen(val source: EnterPhoneSource) : ProfileCommand

    data object UnAuthProfile : ProfileCommand

    data class OpenBrowser(val url: String) : ProfileCommand

    class OpenAgreementsWeb(val title: String, val url: String) : ProfileCommand

    class OpenAgreementsWebWithTabBar(val title: String, val content: String) : ProfileCommand

    data object OpenMyData : ProfileCommand
}
