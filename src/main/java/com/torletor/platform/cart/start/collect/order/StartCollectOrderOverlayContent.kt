/*
 * Lays out the overlay body as a bottom sheet. A spacer comes first, then a centred, tinted handle
 * image, then the approval Content in a full-width column. When the state is not enabled, an
 * overlay is stacked on top of that content inside the same Box. Every action from Content goes
 * straight to the caller's onAction.
 */
package com.torletor.platform.cart.start.collect.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.approvement.LentaPayApprovementViewState
import com.torletor.platform.lentapay.approvement.content.Content
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BoxScopeOverlay

@Composable
internal fun StartCollectOrderOverlayContent(
    state: LentaPayApprovementViewState,
    onAction: (LentaPayApprovementEffect) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        // SrcIn keeps only the image's shape and fills it with the mainDisable colour, whatever
        // the drawable's own colours are.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
            contentDescription = "",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally),
            colorFilter = ColorFilter.tint(
                color = LocalAppColors.current.mainDisable,
                blendMode = BlendMode.SrcIn
            )
        )
        // Box stacks its children, so the later overlay is drawn above the content column and
        // covers its area.
        Box(
            modifier = Modifier
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // State and callback are passed through unchanged, so this composable adds no
                // handling of its own.
                Content(state, onAction)
            }
            // Drawn only while the state is not enabled, with an empty content block.
            if (!state.isEnabled) BoxScopeOverlay(0f, false) {}
        }
    }
}
