/*
 * Draws a full-width bar, 64 dp tall, in the theme's secondary background colour, with one line of
 * text at the start edge naming the widget type and its index.
 */
package com.torletor.platform.cms.constructor.host

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * Дефолтный плейсхолдер, используемый хостом, когда для `WidgetType` нет зарегистрированного entrypoint.
 */
@Composable
fun CmsUnknownWidgetPlaceholder(
    modifier: Modifier = Modifier,
    type: WidgetType,
    index: Int,
) {
    // The caller's modifier comes first in the chain, and width, height and background are added
    // after it; colours and spacing come from the ui kit composition locals, so they follow the
    // current theme.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The index is shown after "#", so index 3 reads "#3".
        Text(
            text = "Нет рендера для $type (#$index)",
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.mediumSpacing),
            color = LocalAppColors.current.textSecondary,
        )
    }
}
