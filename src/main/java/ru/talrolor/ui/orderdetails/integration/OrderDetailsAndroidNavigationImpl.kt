/*
 * Implements OrderDetailsAndroidNavigation with no members of its own and takes a Navigator at
 * construction.
 */
package ru.talrolor.ui.orderdetails.integration

import com.torletor.platform.orderdetails.OrderDetailsAndroidNavigation
import ru.talrolor.navigation.Navigator

class OrderDetailsAndroidNavigationImpl(
    private val navigator: Navigator
) : OrderDetailsAndroidNavigation
