/*
 * Captures a value, a label, a caption and three Int values named for color, size and padding
 * resources. It renders ValueBadge with exactly those arguments.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.runtime.Composer

private class ValueBadgeLambda(val value: Int, val label: String, val colorRes: Int, val sizeRes: Int, val paddingRes: Int, val caption: String) : Function2<Composer?, Int, Unit> {
  override operator fun invoke(composer: Composer?, changed: Int) {
    ValueBadge(value = value, label = label, colorRes = colorRes, sizeRes = sizeRes, paddingRes = paddingRes, caption = caption)
}
}
