/*
 * Shows an indeterminate circular spinner centred in a square box sized by the theme's
 * button-loader dimension, using the theme's main primary colour and loader stroke width.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun DrawLoading() {
    // Holds the whole colour set from the composition local, not a single colour, so the primary
    // colour is read from it below.
    val mainPrimary = LocalAppColors.current
    val dimens = LocalAppDimens.current
    Box(
        modifier = Modifier.size(dimens.buttonLoaderSize),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = mainPrimary.mainPrimary,
            strokeWidth = dimens.loaderStrokeWidth,
        )
    }
}
