/*
 * Adapts the forgotten-items feature's navigation requests to the app Navigator, with back
 * delegated and the screen always opened full screen.
 */
package ru.talrolor.ui.forgottenitems.integration

import com.torletor.platform.forgottenitems.ForgottenItemsFragment
import com.torletor.platform.forgottenitems.api.ForgottenItemsAndroidNavigation

import ru.talrolor.navigation.Navigator

class ForgottenItemsAndroidNavigationImpl(private val navigator: Navigator) : ForgottenItemsAndroidNavigation {

    override fun navigateBack() {
        navigator.back()
    }

    override fun openForgottenItems(fragment: ForgottenItemsFragment) {
        // The fragment is always shown full screen under the tag "ForgottenItemsFragment".
        navigator.navigateToFullScreen(fragment, "ForgottenItemsFragment")
    }
}
