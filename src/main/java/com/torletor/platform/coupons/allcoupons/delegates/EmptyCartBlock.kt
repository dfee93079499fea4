package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun EmptyCartBlock() {
    Box(modifier = Modifier.fillMaxSize())
}
