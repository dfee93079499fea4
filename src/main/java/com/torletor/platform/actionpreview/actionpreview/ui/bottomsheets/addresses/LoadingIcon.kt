/*
 * Renders one fixed Material icon: the delete drawable tinted with the theme's mainPrimary color,
 * with a string resource as its content description for accessibility services.
 */
package com.torletor.platform.actionpreview.actionpreview.ui.bottomsheets.addresses

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
internal fun LoadingIcon() {
    Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_delete_24),
        contentDescription = stringResource(R.string.lp_profile_developer_settings_ws_clear_logs),
        tint = LocalAppColors.current.mainPrimary
    )
}
