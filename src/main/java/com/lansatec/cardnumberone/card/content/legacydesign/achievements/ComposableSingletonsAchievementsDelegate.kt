/*
 * Shows a loading placeholder for the achievements block: a full-width box 74 dp tall, padded on
 * start, top and end by the app's large spacing, with the loading modifier drawn at a 12 dp corner
 * radius.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.achievements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

/**
 * Bottom padding is left at zero; only start, top and end are set.
 */
internal val achievementsLoadingContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            )
            .height(74.dp)
            .loading(
                cornerRadius = 12.dp
            )
    )
}
