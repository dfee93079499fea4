/*
 * Draws the LinkItemLoading placeholder, passing no arguments.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable

@Composable
private fun LinkItemLoadingLambda() {
    LinkItemLoading()
}
