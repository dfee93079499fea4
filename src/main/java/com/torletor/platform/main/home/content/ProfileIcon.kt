/*
 * Draws a profile icon button, but only when the user is authorized and the button is visible;
 * otherwise it draws nothing.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun Profile(
    isVisible: Boolean,
    isAuthorized: Boolean,
    onClick: () -> Unit
) {
    // If either flag is false, nothing is composed and no space is kept in the layout.
    if (isAuthorized && isVisible) {
        Box(
            modifier = Modifier
                .testTag("ProfileButton")
                .size(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Each click is passed to onClick, and the button is always enabled.
            IconButton(
                onClick = { onClick() }, enabled = true,
            ) {
                // The 24dp icon sits centered in the 32dp box and is tinted with the current
                // theme's mainPrimary colour.
                Icon(
                    painterResource(R.drawable.lp_core_palette_lenta_new_profile_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
        }
    }
}
