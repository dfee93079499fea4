/*
 * Draws the ask-push-permission bottom sheet. A surface with rounded top corners holds one column
 * with, from top to bottom, a tinted bar image, a close row, an illustration, a header, body text
 * and an accept button. The composable keeps no state of its own. It only passes the caller's
 * onClose to the title row and onAccept to the button, so the caller decides what closing and
 * accepting do.
 */
package com.torletor.platform.enable.notifications.askpermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TitleRow

@Composable
fun AskPushPermissionContent(
    onClose: () -> Unit,
    onAccept: () -> Unit
) {
    // The theme flag is a fixed false, so the caller cannot change it, and every LocalAppColors
    // and LocalAppDimens value read below is read inside this theme.
    UIKitTheme(false) {
        // Only the top corners get the 20dp radius and the bottom corners stay square. The clip on
        // the modifier cuts the surface colour to that shape.
        Surface(
            modifier = Modifier.clip(
                RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp
                )
            ),
            color = LocalAppColors.current.backgroundPrimary,
        ) {
            // This single horizontal inset applies to every child, so the texts and the button all
            // line up on the same edges.
            Column(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),

            ) {
                // The bar image is centred and tinted with mainDisable. Its top padding comes from
                // the theme, while its bottom padding is a fixed 22dp.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = LocalAppDimens.current.mediumSpacing,
                            bottom = 22.dp,
                        ),
                    painter = painterResource(
                        id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar
                    ),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.mainDisable),
                    contentDescription = ""
                )
                // The title text is empty, so this row is here to carry the onClose handler.
                TitleRow(
                    "",
                    verticalAlignment = Alignment.CenterVertically,
                    onClose = onClose,
                )
                // Padding comes before size, so the image itself is 180dp square and the space it
                // takes is 180dp plus largeSpacing plus mediumSpacing in height.
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.mediumSpacing,
                        )
                        .size(180.dp),
                    painter = painterResource(
                        id = R.drawable.lp_enable_notifications_img_ask_push_permission_364
                    ),
                    contentDescription = null
                )
                // The header and the body use the same paddingDimensions.bottom gap below them.
                Texts.H3Bold(
                    modifier = Modifier.padding(
                        bottom = LocalAppDimens.current.paddingDimensions.bottom
                    ),
                    text = stringResource(id = R.string.lp_enable_notifications_ask_permission_header)
                )
                Texts.BodyMedium(
                    modifier = Modifier.padding(
                        bottom = LocalAppDimens.current.paddingDimensions.bottom
                    ),
                    text = stringResource(id = R.string.lp_enable_notifications_ask_permission_body)
                )
                // Tapping the button only calls onAccept. The extra top padding of largeSpacing
                // keeps it apart from the body text.
                Buttons.PrimaryButton(
                    modifier = Modifier.padding(
                        top = LocalAppDimens.current.largeSpacing,
                        bottom = LocalAppDimens.current.mediumSpacing,
                    ),
                    text = stringResource(id = R.string.lp_enable_notifications_ask_permission_accept_button_text),
                    onClick = onAccept
                )
            }
        }
    }
}
