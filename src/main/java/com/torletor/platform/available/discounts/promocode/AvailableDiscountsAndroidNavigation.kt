/*
 * Receives the fragment that AvailableDiscountsNavigator builds, with its arguments already set,
 * so it can be shown.
 */
package com.torletor.platform.available.discounts.promocode

interface AvailableDiscountsAndroidNavigation {

    fun navigateToAvailableDiscounts(fragment: AvailableDiscountsFragment)
}
