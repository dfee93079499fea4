package com.torletor.platform.inappstories.view

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.extensions.loading

enum class CustomShape(val shape: RoundedCornerShape) {
    Circle(CircleShape),
}

data class Size(val width: Dp, val height: Dp)

@Composable
fun Modifier.customShimmerEffect(shape: CustomShape, size: Size): Modifier =
    size(size.width, size.height).loading(shape = shape.shape)
