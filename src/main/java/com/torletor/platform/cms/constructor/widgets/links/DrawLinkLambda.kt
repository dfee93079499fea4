/*
 * Draws DrawLink as a composable, forwarding the marketing id, item, modifier, shape and click
 * callback in that order without change.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Composable
private fun DrawLinkLambda(
    marketingId: String,
    item: LinkItemViewState,
    modifier: Modifier,
    shape: Shape,
    onClick: () -> Unit
) {
    DrawLink(marketingId, item, modifier, shape, onClick)
}
