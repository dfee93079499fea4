/*
 * Declares the two navigation actions an implementer must supply: opening a given forgotten-items
 * fragment and going back.
 */
package com.torletor.platform.forgottenitems.api

import com.torletor.platform.forgottenitems.ForgottenItemsFragment

interface ForgottenItemsAndroidNavigation {

    fun openForgottenItems(fragment: ForgottenItemsFragment)

    fun navigateBack()

}
