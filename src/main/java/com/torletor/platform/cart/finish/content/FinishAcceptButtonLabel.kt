/*
 * Supplies the content for a button's RowScope slot: the finish string, tagged AcceptButton.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * This label shares the AcceptButton tag with the yes labels, so tests find it under that same
 * tag.
 */
val finishAcceptButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.lp_cart_finish),
        modifier = Modifier.testTag("AcceptButton")
    )
}
