@file:JvmName("TextsKt")
@file:OptIn(InternalComposeApi::class)

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Returns the packed sp value divided by the current font scale, so the text ignores system scaling.
fun getNonScaledSp(value: Long, composer: Composer): Long {
  // Reads density from the composition, so this must run while composing.
  val fontScale = composer.consume(LocalDensity).fontScale
  // For example, 16sp at fontScale 2.0 becomes 8.0, which scaling renders back at 16. Any upper
  // unit bits of value are dropped.
  val scaled = Float.fromBits((value and 0xFFFFFFFFL).toInt()) / fontScale
  // Packs the float bits together with the sp unit type.
  return 0x1_0000_0000L or (scaled.toBits().toLong() and 0xFFFFFFFFL)
}

val TextUnit.nonScaledSp: TextUnit
    @Composable get() = (value / LocalDensity.current.fontScale).sp

@Composable
fun getNonScaledSp(fontSize: TextUnit): TextUnit = fontSize.nonScaledSp

typealias BaseText = Texts
