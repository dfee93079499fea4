/*
 * Holds a modifier, a QR content string and a copy callback, and each invoke passes them, together
 * with the given composer, to QrCodeRedesign.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

public class StatusCardRedesignLambda9(
    private val modifier: Modifier,
    private val content: String,
    private val onCopyClick: (String) -> Unit,
    changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changedFlags: Int) {
    QrCodeRedesign(modifier, content, onCopyClick, composer, updateChangedFlags(1))
  }
}
