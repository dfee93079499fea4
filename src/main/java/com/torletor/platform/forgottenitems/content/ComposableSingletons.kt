package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.productpreview.CompactVerticalProductCarcass
import com.torletor.uikit.extensions.clickableWithoutIndication

// Full-size box that swallows clicks without showing an indication.
val boxLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickableWithoutIndication {},
    )
}

// Placeholder grid item shown in place of a product card.
val carcassItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
    CompactVerticalProductCarcass()
}
