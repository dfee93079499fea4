/*
 * Navigation operations the auth screens call on Android: opening the phone, SMS and web screens,
 * going back one step, to the root or to a named screen, exiting, and deep links.
 */
package com.torletor.platform.auth.api

import androidx.fragment.app.Fragment
import com.torletor.platform.auth.agreements.WebViewFragment
import com.torletor.platform.auth.sms.EnterSmsFragment

interface AuthAndroidNavigation {

    fun navigateToEnterPhone(fragment: Fragment, tag: String)

    fun navigateToEnterSms(from: EnterSmsFragment)

    fun navigateToWeb(from: WebViewFragment)

    fun navigateToWebFullScreen(from: WebViewFragment)

    fun backToCurrentRoot()

    fun back()

    fun backToScreen(screenName: String)

    fun exit()

    fun handleDeepLink(link: String)
}
