package com.torletor.platform.cart.finish.content

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

/**
 * No content description, so screen readers treat the icon as decorative; any spoken label must
 * come from the enclosing control.
 */
val shareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_ic_share_24
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}

/**
 * Tint is read from LocalAppColors during composition, so it follows the current theme.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_uikit_ic_delete_24
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}

val cancelEditingOrderIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_uikit_ic_cancel_editing_order
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}
