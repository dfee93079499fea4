/*
 * Shows the LinksLoading placeholder with the given modifier.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun LinksLoadingLambda(modifier: Modifier) {
    LinksLoading(modifier)
}
