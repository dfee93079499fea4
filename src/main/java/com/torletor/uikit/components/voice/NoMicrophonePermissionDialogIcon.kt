/*
 * Shows a 24 dp icon tinted with the current theme's primary text colour, for use in the dialog
 * about a missing microphone permission.
 */
package com.torletor.uikit.components.voice

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun NoMicrophonePermissionDialogIcon() {

    val iconRes = painterResource(R.drawable.lp_core_uikit_ic_arrow_left_24)

    // Reading the colour from LocalAppColors makes the tint follow whichever app colour scheme is
    // provided.
    val tintColor = LocalAppColors.current.textPrimary

    Icon(
        painter = iconRes,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = tintColor
    )
}
