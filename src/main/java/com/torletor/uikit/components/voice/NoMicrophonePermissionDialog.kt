/*
 * Shows a full-screen dialog that says microphone permission is missing and links to this app's
 * system settings page. NoMicrophonePermissionDialog owns the dialog window and theme, and places
 * TopBar above a FullscreenError body. The back arrow and the settings button both call the same
 * onDismiss. The caller keeps the visibility state and must set visible to false in onDismiss.
 */
package com.torletor.uikit.components.voice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.FullscreenError

/**
 * Диалог, показываемый при отсутствии разрешения на использование микрофона
 * @param visible - флаг отображения диалога
 * @param onDismiss - обработчик закрытия диалога
 * */
@Composable
fun NoMicrophonePermissionDialog(
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // When visible is false nothing is composed, so the dialog disappears on the next
    // recomposition.
    if (!visible) return

    // The context is captured during composition because the click lambda runs later and cannot
    // read LocalContext.
    val context = LocalContext.current

    // Turning off usePlatformDefaultWidth lets the content span the full screen width instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The colors and dimensions read below come from whatever values UIKitTheme provides.
        UIKitTheme {
            val backgroundColor = LocalAppColors.current.backgroundPrimary
            Column(
                modifier = Modifier.background(
                    color = backgroundColor,
                    shape = RectangleShape
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopBar(onClose = onDismiss)
                val image = painterResource(id = PlatformPaletteContainer.get().drawables.microphonePermissionWarning)
                val title = stringResource(id = R.string.lp_core_uikit_need_microphone_permission_title)
                val subtitle = stringResource(id = R.string.lp_core_uikit_need_microphone_permission_subtitle)
                val buttonTitle = stringResource(id = R.string.lp_core_uikit_go_to_settings)
                // The button opens the app-details settings screen for this package.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity. onDismiss runs right after, so the dialog closes as the settings
                // screen opens.
                FullscreenError(
                    painter = image,
                    title = title,
                    message = subtitle,
                    buttonText = buttonTitle,
                    buttonEnabled = true,
                    onButtonClick = {
                        val packageName = context.packageName
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Draws a 56 dp bar holding one back arrow that calls onClose.
 */
@Composable
fun TopBar(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(
            onClick = onClose,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                modifier = Modifier,
                tint = LocalAppColors.current.textPrimary,
                contentDescription = "ArrowBack"
            )
        }
        Spacer(Modifier.width(8.dp))
    }
    // This spacer sits outside the Row, so it adds 8 dp of vertical space in the caller's Column,
    // between the bar and the body.
    Spacer(Modifier.height(8.dp))
}
