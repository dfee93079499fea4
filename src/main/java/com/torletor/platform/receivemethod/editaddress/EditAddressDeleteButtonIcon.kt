/*
 * Draws the delete icon, tinted with the theme's mainPrimary color read from LocalAppColors during
 * composition.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
internal fun EditAddressDeleteButtonIcon() {
    // contentDescription is null, so screen readers skip the icon itself. The test tag lets UI
    // tests find it as "AddressDeleteButton".
    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_delete_24),
        contentDescription = null,
        modifier = Modifier.testTag("AddressDeleteButton"),
        tint = LocalAppColors.current.mainPrimary,
    )
}
