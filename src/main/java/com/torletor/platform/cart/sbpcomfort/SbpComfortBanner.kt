/*
 * Draws a banner that fills its parent. A headline and a body text are stacked at the top-start
 * corner, and a fixed-size icon is pinned to the bottom-end corner. Colors and spacing are read
 * from LocalAppColors and LocalAppDimens when the banner is composed.
 */
package com.torletor.platform.cart.sbpcomfort

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun SbpComfortBanner() {
    // The Box fills the available space so its two children can be aligned to opposite corners on
    // their own. Under unbounded constraints, fillMaxSize has no effect and the Box wraps its
    // content.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The Column is padded only at the start and top. Nothing keeps its text away from the
        // icon in the bottom-end corner.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = LocalAppDimens.current.largeSpacing,
                    top = LocalAppDimens.current.largeSpacing
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(
                text = stringResource(id = R.string.lp_core_cart_android_sbp_banner_title),
                color = LocalAppColors.current.textPrimary
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The body text is capped at two lines. Longer strings are cut off in whatever way
            // Texts.Footnote1Medium handles overflow.
            Texts.Footnote1Medium(
                text = stringResource(id = R.string.lp_core_cart_android_sbp_banner_text),
                color = LocalAppColors.current.textPrimary,
                maxLines = 2
            )
        }
        // The Image is the last child of the Box, so it is drawn above the Column wherever the two
        // overlap.
        Image(
            painter = painterResource(id = R.drawable.lp_uikit_ic_sbp_banner),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(64.dp)
        )
    }
}
