/*
 * Opens order-status screens full-screen through the app's Navigator, passing the caller's
 * fragment and tag unchanged.
 */
package ru.talrolor.ui.orderstatus.integration

import androidx.fragment.app.Fragment
import com.torletor.platform.orderstatus.OrderStatusAndroidNavigation
import ru.talrolor.navigation.Navigator

class OrderStatusAndroidNavigationImpl(private val navigator: Navigator) : OrderStatusAndroidNavigation {
    override fun openOrderStatus(fragment: Fragment, tag: String) {
        navigator.navigateToFullScreen(fragment, tag)
    }
}
