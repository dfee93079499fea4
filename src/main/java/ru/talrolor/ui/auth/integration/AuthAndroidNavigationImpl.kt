/*
 * Carries out the auth module's navigation requests through the app Navigator. The methods that
 * end the auth flow (exit, handleDeepLink and backToScreen) call
 * deferredUpdateApplicationResumer.resume afterwards, while plain back and the screen-push methods
 * do not. handleDeepLink takes one of three routes. It defers the link and exits when deeplink
 * navigation is not yet allowed, submits data that a deferred push registered for that URI, or
 * otherwise navigates by the URI directly.
 */
package ru.talrolor.ui.auth.integration

import android.net.Uri
import androidx.fragment.app.Fragment
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.auth.api.AuthAndroidNavigation
import com.torletor.platform.auth.sms.EnterSmsFragment
import com.torletor.platform.navigation.deeplink.AddressDeeplinkQueueDataSource
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.deeplinks.DeeplinkData
import ru.talrolor.navigation.deeplinks.DeeplinkNavigationContext
import ru.talrolor.navigation.deeplinks.routing.DeferredPushDataSource
import ru.talrolor.navigation.deeplinks.routing.DeeplinkSubmitter
import ru.talrolor.navigation.deeplinks.routing.isDeeplinkNavigationAllowed
import ru.talrolor.ui.inAppUpdateAndroid.integration.DeferredUpdateApplicationResumer

class AuthAndroidNavigationImpl(
    private val navigator: Navigator,
    private val preferencesApi: PreferencesApi,
    private val brandConfigProvider: BrandConfigProvider,
    private val addressDeeplinkQueueDataSource: AddressDeeplinkQueueDataSource,
    private val deferredPushDataSource: DeferredPushDataSource,
    private val deeplinkSubmitterProvider: () -> DeeplinkSubmitter,
    private val deferredUpdateApplicationResumer: DeferredUpdateApplicationResumer,
) : AuthAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun backToCurrentRoot() {
        navigator.reselectCurrentTab()
    }

    override fun exit() {
        // The start page is shown only when the brand supports one and the user has not yet passed
        // address selection; otherwise the current tab is reset.
        if (brandConfigProvider.startPage().supportsStartPage && !preferencesApi.isPassedAddressSelection) {
            navigator.showStartPage()
        } else {
            navigator.resetCurrentTab()
        }
        deferredUpdateApplicationResumer.resume()
    }

    override fun handleDeepLink(deepLink: String) {
        val deeplinkUri = Uri.parse(deepLink)

        if (isDeeplinkNavigationAllowed(brandConfigProvider, preferencesApi, deeplinkUri).not()) {
            // The raw string is queued and then exit runs, which already resumes the deferred
            // update, so this branch returns without resuming again.
            addressDeeplinkQueueDataSource.defer(deepLink)
            exit()
            return
        }

        val registeredData = deferredPushDataSource.consume(deeplinkUri)
        if (registeredData != null) {
            // The submitter is fetched through the provider only on this branch, at the moment it
            // is used.
            deeplinkSubmitterProvider.invoke().submit(data = registeredData)
            deferredUpdateApplicationResumer.resume()
            return
        }

        navigator.navigateByDeeplink(
            DeeplinkNavigationContext(
                deeplinkData = DeeplinkData(uri = deeplinkUri),
            ),
        )
        deferredUpdateApplicationResumer.resume()
    }

    override fun backToScreen(className: String) {
        navigator.backTo(className)
        // The tab bar is shown again after popping back to the named screen.
        navigator.showTabBar()
        deferredUpdateApplicationResumer.resume()
    }

    override fun navigateToEnterSms(navigation: EnterSmsFragment) {
        navigator.navigateToFullScreen(navigation, "EnterSmsFragment")
    }

    override fun navigateToEnterPhone(navigation: Fragment, name: String) {
        navigator.navigateToFullScreen(navigation, name)
    }

    override fun navigateToWeb(navigation: WebViewFragment) {
        navigator.navigateTo(navigation, "WebViewFragment")
    }

    override fun navigateToWebFullScreen(navigation: WebViewFragment) {
        navigator.navigateToFullScreen(navigation, "WebViewFragment")
    }
}
