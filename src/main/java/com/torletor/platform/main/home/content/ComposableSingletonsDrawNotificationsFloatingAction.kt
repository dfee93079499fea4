/*
 * Draws a notification bell with a small badge dot, as content for a column-scoped slot. An outer
 * box fills the slot and centres a 32dp frame. Inside the frame, a 24dp bell sits in the centre
 * and a 14dp dot sits in the top-right corner. All colours are read from LocalAppColors during
 * composition, so they follow the current theme.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

/**
 * The ColumnScope receiver is never used in the body; it only fixes which slots this lambda fits.
 * Keeping it in a top-level value reuses one instance at every call site.
 */
internal val notificationsFloatingActionContent: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The 32dp frame leaves 4dp around the 24dp bell, which spans 4 to 28dp. The 14dp dot at
        // the top end spans 18 to 32dp, so it overlaps the bell's corner by 10dp. The frame's
        // TopStart alignment is overridden by each child's own align.
        Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null contentDescription makes the bell decorative, so screen readers skip it.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_notifications_on_24),
                contentDescription = null,
                tint = LocalAppColors.current.mainPrimary
            )
            // Badge dot: secondary-coloured ring around an orange circle
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(14.dp)
                    .background(color = LocalAppColors.current.backgroundSecondary, shape = CircleShape)
                    .padding(2.dp)
                    .background(color = LocalAppColors.current.accentOrange, shape = CircleShape)
            )
        }
    }
}
