/*
 * Defines a Material Typography and names the Java facade TypeKt.
 */
@file:JvmName("TypeKt")

package com.torletor.uikit.resources

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Only body1 is set, to the default font family at normal weight and 16.sp; all other styles keep
 * the library defaults.
 */
public val Typography: Typography = Typography(body1 = TextStyle(
   fontFamily = FontFamily.Default,
   fontWeight = FontWeight.Normal,
   fontSize = 16.sp
))
