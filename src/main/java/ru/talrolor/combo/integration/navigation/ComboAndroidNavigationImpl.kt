/*
 * Adapts the combo feature's navigation interface to the app's Navigator. Back calls pass straight
 * through, and each screen method opens the given details or listing fragment under a fixed string
 * tag.
 */
package ru.talrolor.combo.integration.navigation

import com.torletor.platform.combo.ComboAndroidNavigation
import com.torletor.platform.combo.combodetails.android.ComboDetailsFragment
import com.torletor.platform.combo.combolisting.android.ComboListingFragment
import ru.talrolor.navigation.Navigator

class ComboAndroidNavigationImpl(
    private val navigator: Navigator
) : ComboAndroidNavigation {

    override fun back() {
        navigator.back()
    }

    override fun navigateToComboDetails(fragment: ComboDetailsFragment) {
        // Each fragment type is passed with its own constant tag.
        navigator.navigateTo(fragment, "ComboDetailsFragment")
    }

    override fun navigateToComboListing(fragment: ComboListingFragment) {
        navigator.navigateTo(fragment, "ComboListingFragment")
    }
}
