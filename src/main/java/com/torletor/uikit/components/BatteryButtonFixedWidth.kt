/*
 * Modifiers for battery buttons. batterySideControl centers a control vertically in a row, applies
 * spacing on one side, then sizes it to 24dp and clips it to a circle. Padding comes before size,
 * so the 24dp is measured inside the spacing. fixedBatteryWidth gives a button the shared width
 * from the app dimensions.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

// Round 24dp side control; the small spacing goes to the start when isStart is set, otherwise to the end.
@Composable
internal fun RowScope.batterySideControl(isStart: Boolean): Modifier =
    Modifier
        .align(Alignment.CenterVertically)
        .padding(
            start = if (isStart) LocalAppDimens.current.smallSpacing else 0.dp,
            end = if (isStart) 0.dp else LocalAppDimens.current.smallSpacing,
        )
        .size(24.dp)
        .clip(CircleShape)

/**
 * composed lets this non-composable extension read LocalAppDimens when the modifier is applied in
 * composition; NoInspectorInfo attaches no inspector data.
 */
fun Modifier.fixedBatteryWidth(): Modifier =
    composed(inspectorInfo = NoInspectorInfo) {
        // The width follows whichever LocalAppDimens is provided at the call site, so a different
        // provider yields a different width.
        width(LocalAppDimens.current.batteryButtonWidth)
    }
