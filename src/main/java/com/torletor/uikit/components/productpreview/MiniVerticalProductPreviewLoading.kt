package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.loading

@Composable
fun MiniVerticalProductPreviewLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(LocalAppDimens.current.verticalProductPreview.mini.width)
            .height(LocalAppDimens.current.verticalProductPreview.mini.height)
            .loading(cornerRadius = 12.dp)
    )
}
