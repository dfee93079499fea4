/*
 * Turns MainCommand values into calls on MainAndroidNavigation. canExecute accepts only
 * MainCommand instances, and execute casts the command and dispatches on its case, building a
 * fragment with an argument bundle where the target screen needs one. Callers must check
 * canExecute first, because execute casts without checking and throws ClassCastException for any
 * other Command.
 */
package com.torletor.platform.main

import androidx.core.os.bundleOf
import com.torletor.platform.main.api.MainAndroidNavigation
import com.torletor.platform.main.game.GameErrorDialogFragment
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.main.home.HomePageParcelable
import com.torletor.platform.main.webview.WebViewArgumentsParcelable
import com.torletor.platform.main.webview.WebViewFragment
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class MainNavigator(private val androidNavigation: MainAndroidNavigation) : Navigator {

    override fun canExecute(command: Command): Boolean = command is MainCommand

    override fun execute(command: Command) {
        // Binding the cast result as it lets each branch read that case's properties after the
        // smart cast.
        when (val it = command as MainCommand) {
            MainCommand.Back -> androidNavigation.back()
            is MainCommand.OpenHome -> {
                androidNavigation.navigateToHome(
                    HomeFragment().apply {
                        // Home arguments are copied field by field into a HomePageParcelable under
                        // the key "arguments", while forcePush goes to navigateToHome beside the
                        // fragment, not in the bundle.
                        arguments = bundleOf(
                            "arguments" to HomePageParcelable(
                                it.args.source,
                                it.args.initialFlags,
                                it.args.scrollToRelationId
                            )
                        )
                    },
                    it.forcePush
                )
            }
            is MainCommand.OpenWeb -> androidNavigation.openWeb(it.url)
            is MainCommand.OpenDeeplink -> androidNavigation.navigateToDeeplink(
                it.uri,
                it.pageVisitSource,
                it.productPageSource,
                it.marketingInstrumentPlace,
                it.widgetAnalyticsData,
                it.listingName,
                it.useExtWebBrowser,
            )
            is MainCommand.OpenDeepLinkStory -> androidNavigation.navigateToStory(it.storyId)
            is MainCommand.Game -> androidNavigation.showGameErrorDialog(
                GameErrorDialogFragment().apply {
                    // The game error code is the dialog's only argument, stored under "args".
                    arguments = bundleOf("args" to it.code)
                }
            )
            // These two cases show or hide the tab bar.
            MainCommand.ShowActionBar -> androidNavigation.showTabBar()
            MainCommand.HideActionBar -> androidNavigation.hideTabBar()
            is MainCommand.OpenWebView -> androidNavigation.navigateToWebView(
                WebViewFragment().apply {
                    // Only the url goes into the parcelable; the string "WebViewFragment" passed
                    // after the fragment is a separate argument to navigateToWebView.
                    arguments = bundleOf(
                        "ARGUMENTS" to WebViewArgumentsParcelable(it.args.url)
                    )
                },
                "WebViewFragment"
            )
            is MainCommand.OpenAuthorizedB2BWebView -> androidNavigation.navigateToWebView(
                AuthorizedB2BWebViewFragment().apply {
                    // Url and screen name go in as two plain bundle entries rather than one
                    // parcelable.
                    arguments = bundleOf(
                        "URL_ARGUMENT" to it.args.url,
                        "SCREEN_NAME_ARGUMENT" to it.args.screenName
                    )
                },
                "AuthorizedB2BWebViewFragment"
            )
            MainCommand.CloseAuthorizedB2BWebViewToHome -> {
                androidNavigation.closeAuthorizedB2BWebViewToHome()
            }
        }
    }

}
