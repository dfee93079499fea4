/*
 * Wraps a fixed painters set as a provider function that returns the same instance on each call.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

class PaintersProvider(
  private val painters: MaxiVerticalProductPreviewPainters,
) : () -> MaxiVerticalProductPreviewPainters {
  override fun invoke() = painters
}
