/*
 * Platform-side navigation that ComboNavigator calls to show a fully prepared combo fragment or to
 * go back.
 */
package com.torletor.platform.combo

import com.torletor.platform.combo.combodetails.android.ComboDetailsFragment
import com.torletor.platform.combo.combolisting.android.ComboListingFragment

interface ComboAndroidNavigation {
    fun navigateToComboDetails(fragment: ComboDetailsFragment)
    fun navigateToComboListing(fragment: ComboListingFragment)
    fun back()
}
