/*
 * Composable lambda that draws a fixed skeleton: one plate followed by four rows. They sit in a
 * full-width column padded by the theme's large spacing on start, top and end, with no bottom
 * padding.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens

internal val OrderStatusSkeletonLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The plate and gap sizes are fixed dp values rather than LocalAppDimens entries, so they
        // do not follow theme dimensions.
        SkeletonPlate(width = 328.dp, height = 72.dp)
        Spacer(modifier = Modifier.height(12.dp))

        // The row count is a constant, so the skeleton's height never depends on any data.
        repeat(4) {
            SkeletonRow()
        }
    }
}
