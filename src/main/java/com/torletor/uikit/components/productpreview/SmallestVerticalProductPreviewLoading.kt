package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.extensions.loading

@Composable
fun SmallestVerticalProductPreviewLoading() {
    SmallestVerticalPreviewContainer(
        modifier = Modifier,
        enabled = false,
        contentDescription = "",
        onClick = {},
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .loading(cornerRadius = 12.dp)
        )
    }
}
