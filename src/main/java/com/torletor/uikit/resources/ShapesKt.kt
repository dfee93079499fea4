/*
 * Defines the app-wide shapes instance with each corner radius fixed in dp; @file:JvmName keeps
 * the Java facade class named ShapesKt.
 */
@file:JvmName("ShapesKt")

package com.torletor.uikit.resources

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Through the derived fields in Shapes, chipsShape at 8.dp also sets the search, link, floating
 * button, icon button and rounded shapes. bottomSheetShape rounds only its top two corners.
 */
public val shapes: Shapes = Shapes(buttonShape = RoundedCornerShape(12.dp), labelShapes =
    LabelShapes(small = RoundedCornerShape(12.dp), medium = RoundedCornerShape(12.dp), large =
    RoundedCornerShape(16.dp), extraLarge = RoundedCornerShape(52.dp)), chipsShape = RoundedCornerShape(8.dp), iconsShape =
    CircleShape, bottomSheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp), tabShape = TabShape(container = RoundedCornerShape(12.dp), cell =
    RoundedCornerShape(8.dp)), dialogShape = RoundedCornerShape(18.dp), smallestButtonShape = RoundedCornerShape(8.dp), cardShape = RoundedCornerShape(12.dp), carouselBackgroundCardShape = RoundedCornerShape(20.dp))
