/*
 * Opens the available-discounts screen by passing the given fragment to Navigator as a full-screen
 * destination.
 */
package ru.talrolor.ui.availablediscounts

import com.torletor.platform.available.discounts.promocode.AvailableDiscountsAndroidNavigation
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsFragment
import ru.talrolor.navigation.Navigator
import ru.talrolor.navigation.core.state.PushMode

class AvailableDiscountsAndroidNavigationImpl(
    private val navigator: Navigator
) : AvailableDiscountsAndroidNavigation {
    override fun navigateToAvailableDiscounts(fragment: AvailableDiscountsFragment) {
        // The fragment is pushed with PushMode.ADD under the fixed tag
        // "AvailableDiscountsFragment".
        navigator.navigateToFullScreen(fragment, "AvailableDiscountsFragment", PushMode.ADD)
    }
}
