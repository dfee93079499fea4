/*
 * Navigation commands of the combo feature; ComboNavigator accepts any ComboCommand and turns each
 * of these three into a fragment transition or a back step.
 */
package com.torletor.platform.combo

import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.navigation.Command

sealed interface ComboCommand : Command {

    data class OpenComboListing(
        val args: ComboListingArguments
    ) : ComboCommand

    data class OpenComboDetails(
        val args: ComboDetailsArguments
    ) : ComboCommand

    data object Back : ComboCommand
}
