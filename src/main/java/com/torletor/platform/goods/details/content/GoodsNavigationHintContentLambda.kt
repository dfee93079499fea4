/*
 * Builds composable content that stacks a transparent, full-width 52dp box over a full-width
 * secondary button labelled with the in-store string resource.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Buttons

internal val goodsNavigationHintContentLambda = @Composable {
    // Box stacks its children in order, so the second Box is drawn on top of the button.
    Box {
        // No click handler is passed here; the label is read from resources on each composition.
        Buttons.SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.lp_goods_is_in_store),
        )

        // The clickable is disabled and its onClick is empty, and the background uses the app
        // theme's transparent colour.
        Box(
            modifier = Modifier
                .clickable(enabled = false, onClick = {})
                .background(
                    color = LocalAppColors.current.transparent,
                    shape = RectangleShape,
                )
                .fillMaxWidth()
                .height(52.dp),
        )
    }
}
