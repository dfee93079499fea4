/*
 * Routes rate-app navigation: opening HDE goes through a Router obtained from routerProvider,
 * while showing and dismissing the dialog go through the Navigator.
 */
package ru.talrolor.ui.rateapp.integration

import com.torletor.platform.hde.HdeCommand
import com.torletor.platform.navigation.Router
import com.torletor.platform.rate.app.RateAppFragment
import com.torletor.platform.rate.app.api.RateAppAndroidNavigation

import ru.talrolor.navigation.Navigator

/**
 * routerProvider is called on each navigateToHde call rather than stored, so the Router is looked
 * up at the time of the call.
 */
class RateAppAndroidNavigationImpl(
    private val navigator: Navigator,
    private val routerProvider: () -> Router
) : RateAppAndroidNavigation {

    override fun navigateToHde() {
        routerProvider().navigate(HdeCommand.OpenHde)
    }

    override fun navigateToRateApp(fragment: RateAppFragment) {
        // The dialog is shown under the fixed tag "RateAppFragment", and dismissDialog passes on
        // whatever tag it gets, so closing this dialog needs that same string.
        navigator.showDialog(
            fragment,
            "RateAppFragment",
            true
        )
    }

    override fun dismissDialog(tag: String) {
        navigator.dismissDialog(tag)
    }
}
