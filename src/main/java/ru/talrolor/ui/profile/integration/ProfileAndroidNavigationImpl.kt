/*
 * Routes profile-screen navigation requests in one of two ways: direct calls on the Navigator
 * (push, full-screen, dialog, tab root, external activity), or command objects sent to a Router
 * fetched from routerProvider on each call. Feature toggles and brand configuration pick between
 * alternative destinations at call time. They decide whether profile roots are pushed or installed
 * as the PROFILE tab root, which payment screen opens, and what follows logout. The injected
 * coroutine scope is used only by the two logout methods, which close the stack, open the start or
 * map screen, and then may show the account-deleted snackbar.
 */
package ru.talrolor.ui.profile.integration

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.AuthCommand
import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.faq.FaqCommand
import com.torletor.platform.faq.faq.FaqSource
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.hde.HdeCommand
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.loyalty.LoyaltyNavigationCommand
import com.torletor.platform.loyalty.achievements.entity.WhereComeFromToAchievements
import com.torletor.platform.main.MainCommand
import com.torletor.platform.main.webview.WebViewArguments
import com.torletor.platform.mychoice.MyChoiceFragment
import com.torletor.platform.navigation.GuardedCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.profile.ProfileCommand
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.aboutservice.AboutServiceFragment
import com.torletor.platform.profile.api.ProfileAndroidNavigation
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
import com.torletor.platform.rate.app.RateAppCommand
import com.torletor.platform.rate.app.analytics.RateAppSource
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.StartPageCommand
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.TabId
import ru.talrolor.navigation.core.state.TabSelectionOptions
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import ru.talrolor.navigation.tabbar.TabBarStrategy
import ru.talrolor.ui.core.integration.FlowGlobalSnackbarNotificator
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer
import ru.talrolor.ui.passport.PassportGuestTokenErrorFragment

/**
 * Keeps no mutable state of its own; toggles, tab-bar strategy and brand config are read on every
 * call, so a changed toggle affects the next navigation without recreating this object.
 */
internal class ProfileAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
    private val scope: CoroutineScope,
    private val tabBarStrategy: TabBarStrategy,
    private val globalSnackbarNotificator: FlowGlobalSnackbarNotificator,
    private val deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer,
) : ProfileAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun backTo(screenKey: String) {
        navigator.backTo(screenKey)
    }

    override fun dismissDialog(tag: String) {
        navigator.dismissDialog(tag)
    }

    /**
     * Guarded logout: delivery conditions are checked once up front and the same guard lambda is
     * also handed to the GuardedCommand that is finally routed.
     */
    override fun navigateAfterLogout(
        isAccountDeleted: Boolean,
        canDeliver: () -> Boolean,
        extraCheck: (() -> Boolean)?,
    ) {
        // A null extraCheck counts as passing, because null?.invoke() is null and null != false is
        // true. Example: canDeliver true, extraCheck null gives true; canDeliver true, extraCheck
        // returning false gives false.
        val guard = { canDeliver() && extraCheck?.invoke() != false }
        // Nothing is built or routed when the guard already fails, so the router is not even
        // requested in that case.
        if (!guard()) {
            return
        }
        // Brands with a start page land there after logout; all others land on the select-on-map
        // screen with source PROFILE. The two branches differ only in that target command.
        val command = if (brandConfigProvider.startPage().supportsStartPage) {
            GuardedCommand(
                StartPageCommand.OpenStartPage,
                guard,
                navigator::closeAllScreens,
                {
                    // The snackbar lambda does nothing unless the account was deleted, so an
                    // ordinary logout shows no message.
                    if (isAccountDeleted) {
                        // Main.immediate runs the body at once when already on the main thread
                        // instead of posting it, keeping the snackbar close to the navigation.
                        scope.launch(Dispatchers.Main.immediate) {
                            // canDeliver is checked again inside the coroutine because the
                            // launched body can run later than the guard check above, when
                            // delivery may no longer be possible.
                            if (canDeliver()) {
                                globalSnackbarNotificator
                                .showSnackbar(ProfileGlobalSnackbar.AccountDeleted, null)
                            }
                        }
                    }
                },
            )
        } else {
            GuardedCommand(
                ReceiveMethodCommand.OpenSelectOnMap(
                    SelectOnMapShownSource.PROFILE,
                ),
                guard,
                navigator::closeAllScreens,
                {
                    if (isAccountDeleted) {
                        scope.launch(Dispatchers.Main.immediate) {
                            if (canDeliver()) {
                                globalSnackbarNotificator
                                .showSnackbar(ProfileGlobalSnackbar.AccountDeleted, null)
                            }
                        }
                    }
                },
            )
        }
        // The router is obtained only after the guard passed and the command was chosen.
        routerProvider().navigate(
            command,
        )
    }

    override fun navigateDevelopSettings(fragment: DevelopSettingsFragment) {
        // Screen keys equal the fragment class names; checkNewTabBar compares the tab root key
        // against such tags, so keys must stay consistent across methods.
        navigator.navigateTo(fragment, "DevelopSettingsFragment")
    }

    override fun navigateOpenWriteSettings(intent: Intent) {
        throw NullPointerException()
    }

    override fun navigateToAchievementsFragment() {
        // Achievements are opened through the loyalty command with PROFILE as the entry point, so
        // that screen knows it came from the profile.
        routerProvider().navigate(LoyaltyNavigationCommand.OpenAchievements(WhereComeFromToAchievements.PROFILE))
    }

    override fun navigateToActionDetail() {
        throw NullPointerException()
    }

    override fun navigateToActiveSessions(fragment: ActiveSessionsFragment) {
        navigator.navigateTo(fragment, "ActiveSessionsFragment")
    }

    /**
     * Opened with navigateToFullScreen rather than navigateTo, like the other registration and
     * data-entry screens in this class.
     */
    override fun navigateToAddLoyaltyCard(fragment: LoyaltyRegistrationFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "LoyaltyRegistrationFragment",
        )
    }

    override fun navigateToAgreementsWeb(url: String, title: String) {
        routerProvider().navigate(AuthCommand.OpenWeb(url, title, null))
    }

    override fun navigateToAgreementsWebWithTabBar(url: String, title: String) {
        routerProvider().navigate(
            AuthCommand.OpenWebWithTabBar(url, title),
        )
    }

    override fun navigateToAuth(source: EnterPhoneSource) {
        routerProvider().navigate(
            AuthCommand.OpenEnterPhone(source),
        )
    }

    override fun navigateToAuthorizedProfile(fragment: AuthorizedFragment) {
        // The authorized profile goes through the same root-placement logic as the unauthorized
        // one; only afterwards is the deferred update resumed.
        checkNewTabBar(fragment, "AuthorizedFragment")
        deferredUpdateApplicationResumer.resume()
    }

    override fun navigateToBrowser(intent: Intent) {
        navigator.startActivity(intent)
    }

    override fun navigateToCatalog() {
        // Switches the bottom bar to the catalog tab with default selection options; no fragment
        // is pushed.
        navigator.selectTab(TabId.CATALOG, TabSelectionOptions())
    }

    override fun navigateToChat() {
        routerProvider().navigate(HdeCommand.OpenHde)
    }

    override fun navigateToConfirmEmail(fragment: UserConfirmEmailFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "UserConfirmEmailFragment",
        )
    }

    override fun navigateToDeeplink(
        link: String,
        source: PageVisitSource?,
        productPageSource: ProductPageSource,
        place: MarketingInstrumentPlace?,
    ) {
        // Uri.parse does not validate, so a malformed link still yields a Uri and any failure
        // shows up only during deeplink handling.
        val data = DeeplinkData(Uri.parse(link), null)
        // The context always tags the PROFILE tab and the PROMOACTION listing name, whatever the
        // link points to.
        navigator.navigateByDeeplink(
            DeeplinkNavigationContext(
                deeplinkData = data,
                pageVisitSource = source,
                tabId = TabId.PROFILE,
                listingName = GoodsListingName.PROMOACTION,
                productPageSource = productPageSource,
                marketingInstrumentPlace = place,
            ),
        )
    }

    override fun navigateToEmail(fragment: UserEmailFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "UserEmailFragment",
        )
    }

    override fun navigateToFaq() {
        routerProvider().navigate(FaqCommand.OpenFaq(source = FaqSource.PROFILE))
    }

    override fun navigateToLegalInfo(fragment: LegalInfoFragment) {
        navigator.navigateTo(fragment, "LegalInfoFragment")
    }

    override fun navigateToLentaPay(arguments: LentaPayPaymentTypesArguments) {
        routerProvider().navigate(LentaPayCommand.OpenPaymentTypes(arguments))
    }

    override fun navigateToLentaSuperapp(intent: Intent) {
        navigator.startActivity(intent)
    }

    override fun navigateToMaxAgeVerifyError(fragment: MaxAgeVerifyErrorFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "MaxAgeVerifyErrorFragment",
        )
    }

    override fun navigateToMyChoice(fragment: MyChoiceFragment) {
        // Same condition as checkNewTabBar but with the opposite effect: with the new five-tab
        // bar, MyChoice becomes the PROFILE tab root; otherwise it is pushed on the current stack.
        if (togglesRepository.expClNewTapbar() && tabBarStrategy.hasFiveTabs) {
            navigator.navigateToTabRoot(
                TabId.PROFILE,
                fragment,
                "MyChoiceFragment",
                false,
            )
        } else {
            navigator.navigateTo(
                fragment,
                "MyChoiceFragment",
            )
        }
    }

    override fun navigateToMyData(fragment: MyDataFragment) {
        navigator.navigateTo(fragment, "MyDataFragment")
    }

    override fun navigateToNps(fragment: NpsFragment) {
        navigator.navigateTo(fragment, "NpsFragment")
    }

    /**
     * Shows the guest-token error screen full-screen, optionally after closing every open screen.
     */
    override fun navigateToPassportTokenError(isAccountDeleted: Boolean, clearStack: Boolean) {
        navigator.run {
            // With clearStack true the error screen opens on an emptied stack; with false it is
            // layered over the current screens.
            if (clearStack) {
                closeAllScreens()
            }
            navigateToFullScreen(
                PassportGuestTokenErrorFragment().apply {
                    // The deleted-account flag is passed in the fragment's arguments Bundle, which
                    // Android restores when the fragment is recreated.
                    arguments = Bundle().apply {
                        putBoolean("arg_account_deleted", isAccountDeleted)
                    }
                },
                "PassportGuestTokenErrorFragment",
            )
        }
    }

    override fun navigateToPaymentMethodsFragment(type: InitialPaymentSnackbarType?) {
        // The payment-types screen opens only when both the toggle and the brand's profile config
        // allow it; otherwise the repeat-payment flow starts in WithoutOrder mode from PROFILE.
        // The snackbar type, possibly null, is forwarded either way.
        if (togglesRepository.expLentaPay() && brandConfigProvider.profile().supportsLentaPay) {
            routerProvider().navigate(ProfileCommand.OpenLentaPay(type))
        } else {
            routerProvider().navigate(
                CartCommand.OpenRepeatPayment(
                    PaymentArguments(
                        mode = PaymentMode.WithoutOrder,
                        startScreen = PaymentStartScreen.PROFILE,
                        initialPaymentSnackbar = type,
                    ),
                ),
            )
        }
    }

    override fun navigateToRateApp(source: RateAppSource) {
        routerProvider().navigate(RateAppCommand.OpenRateApp(source))
    }

    override fun navigateToRefferalSheet(fragment: RefferalSheetFragment) {
        // Shown as a dialog under the tag RefferalSheetFragment, the same string dismissDialog
        // would need to close it.
        navigator.showDialog(
            fragment,
            "RefferalSheetFragment",
            true,
        )
    }

    override fun navigateToRequiredLoyaltyRegistration(fragment: RequiredLoyaltyRegistrationFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "RequiredLoyaltyRegistrationFragment",
        )
    }

    override fun navigateToServiceAbout(fragment: AboutServiceFragment) {
        navigator.navigateTo(fragment, "AboutServiceFragment")
    }

    override fun navigateToSetNameAndSurname(fragment: UserNameFragment) {
        navigator.navigateToFullScreen(
            fragment,
            "UserNameFragment",
        )
    }

    override fun navigateToSettings(fragment: SettingsFragment) {
        navigator.navigateTo(fragment, "SettingsFragment")
    }

    override fun navigateToUnAuthProfile(fragment: UnAuthorizedFragment) {
        // Unlike the authorized variant, no deferred update is resumed here.
        checkNewTabBar(fragment, "UnAuthorizedFragment")
    }

    override fun navigateToUserPreferences(fragment: UserPreferencesFragment) {
        navigator.navigateTo(
            fragment,
            "UserPreferencesFragment",
        )
    }

    override fun navigateToWebView(url: String) {
        routerProvider().navigate(
            MainCommand.OpenWebView(WebViewArguments(url)),
        )
    }

    /**
     * Places a profile root screen. With the new tab bar toggle on and five tabs, the fragment is
     * simply pushed. Otherwise the tab bar is shown and the fragment is installed as the PROFILE
     * tab root, clearing that tab's back stack first when another root is there.
     */
    private fun checkNewTabBar(fragment: Fragment, tag: String) {
        if (togglesRepository.expClNewTapbar() && tabBarStrategy.hasFiveTabs) {
            navigator.navigateTo(
                fragment,
                tag,
            )
        } else {
            navigator.showTabBar()
            // orEmpty turns a missing root key into an empty string, so an absent root never
            // triggers clearing.
            val tabRootScreenKey = navigator.getTabRootScreenKey().orEmpty()
            // Clears only when a different root exists. Example: root key UnAuthorizedFragment,
            // tag AuthorizedFragment, so the stack is cleared; root key equal to tag, or empty, so
            // it is left as is.
            if (tabRootScreenKey.isNotEmpty() && tabRootScreenKey != tag) {
                navigator.clearTabBackStack(TabId.PROFILE)
            }
            navigator.navigateToTabRoot(
                TabId.PROFILE,
                fragment,
                tag,
                false,
            )
        }
    }

    /**
     * Unguarded logout: screens are closed synchronously before the coroutine starts, so the stack
     * is already empty when the next screen is routed.
     */
    override fun navigateAfterLogout(isAccountDeleted: Boolean) {
        navigator.closeAllScreens()
        // Launched on the scope's own dispatcher; brand config is read inside the coroutine, not
        // at call time.
        scope.launch {
            val command = if (brandConfigProvider.startPage().supportsStartPage) {
                StartPageCommand.OpenStartPage
            } else {
                ReceiveMethodCommand.OpenSelectOnMap(
                    SelectOnMapShownSource.PROFILE,
                )
            }
            routerProvider().navigate(
                command,
            )
            // The snackbar follows the navigate call in the same coroutine and, unlike the guarded
            // variant, is shown without any delivery check.
            if (isAccountDeleted) {
                globalSnackbarNotificator.showSnackbar(
                    ProfileGlobalSnackbar.AccountDeleted,
                    null,
                )
            }
        }
    }
}
