/*
 * Draws a small counter row in the accent blue colour. The row holds an optional icon, taken from
 * the action type's counter content, followed by bold caption text.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
internal fun FloatingActionCounter(
    floatingActionType: FloatingActionType,
    counterText: String,
) {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When counterContent or its icon is null, the icon is skipped and only the text shows.
        floatingActionType.counterContent?.icon?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 2.dp),
                tint = LocalAppColors.current.accentBlue,
            )
        }
        Texts.CaptionBold(
            text = counterText,
            color = LocalAppColors.current.accentBlue
        )
    }
}
