/*
 * Builds a switch color set from the app palette and draws a switch through SwitchDrawing. Switch
 * is the entry point. It sends enabled switches to EnabledSwitch, which forwards the change
 * callback, and disabled ones to DisabledSwitch, which passes null instead. Both variants call
 * colors() during composition, so the value provided through LocalAppColors must be a
 * PlatformColors.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.palette.PlatformColors
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.drawings.DefaultSwitchColors
import com.torletor.uikit.drawings.SwitchDrawing

object Switches {
    /**
     * Reads LocalAppColors on each call, and every cast here throws ClassCastException if the
     * provided value is not a PlatformColors. Checked states use mainPrimary, unchecked states use
     * backgroundTertiary and disabled states use mainDisable. copy(alpha = 1.0f) makes the tracks
     * and borders fully opaque. The one exception is the disabled unchecked track, where alpha
     * 0.0f leaves it transparent so that only its border shows.
     */
    @Composable
    fun colors(): DefaultSwitchColors = DefaultSwitchColors(
        checkedThumbColor = (LocalAppColors.current as PlatformColors).mainPrimary,
        checkedTrackColor = (LocalAppColors.current as PlatformColors).mainPrimary.copy(alpha = 1.0f),
        checkedTrackBorder = (LocalAppColors.current as PlatformColors).mainPrimary.copy(alpha = 1.0f),
        uncheckedThumbColor = (LocalAppColors.current as PlatformColors).backgroundTertiary,
        uncheckedTrackColor = (LocalAppColors.current as PlatformColors).backgroundTertiary.copy(alpha = 1.0f),
        uncheckedTrackBorder = (LocalAppColors.current as PlatformColors).backgroundTertiary.copy(alpha = 1.0f),
        disabledCheckedThumbColor = (LocalAppColors.current as PlatformColors).mainDisable,
        disabledCheckedTrackColor = (LocalAppColors.current as PlatformColors).mainDisable.copy(alpha = 1.0f),
        disabledCheckedTrackBorder = (LocalAppColors.current as PlatformColors).mainDisable.copy(alpha = 1.0f),
        disabledUncheckedThumbColor = (LocalAppColors.current as PlatformColors).mainDisable,
        disabledUncheckedTrackColor = (LocalAppColors.current as PlatformColors).mainDisable.copy(alpha = 0.0f),
        disabledUncheckedTrackBorder = (LocalAppColors.current as PlatformColors).mainDisable.copy(alpha = 1.0f),
    )

    @Composable
    fun Switch(
        modifier: Modifier = Modifier,
        checked: Boolean,
        enabled: Boolean,
        onCheckedChange: (Boolean) -> Unit,
    ) {
        // Only the enabled flag picks the variant, and checked goes to both, so a disabled switch
        // still shows its on or off state.
        if (enabled) {
            EnabledSwitch(modifier, onCheckedChange, checked)
        } else {
            DisabledSwitch(modifier, checked)
        }
    }

    @Composable
    fun DisabledSwitch(
        modifier: Modifier,
        checked: Boolean,
    ) {
        SwitchDrawing(checked, null, modifier, false, colors = colors())
    }

    @Composable
    fun EnabledSwitch(
        modifier: Modifier,
        onCheckedChange: ((Boolean) -> Unit),
        checked: Boolean,
    ) {
        SwitchDrawing(
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            checked = checked,
            isEnabled = true,
            colors = colors()
        )
    }
}
