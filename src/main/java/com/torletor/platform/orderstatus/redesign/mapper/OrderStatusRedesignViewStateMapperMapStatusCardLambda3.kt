/*
 * Resolves the accentBlue color from LocalAppColors within a replace group, so it only works when
 * called with a composer during composition.
 */
package com.torletor.platform.orderstatus.redesign.mapper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

@OptIn(InternalComposeApi::class)
public object OrderStatusRedesignViewStateMapperMapStatusCardLambda3 : Function2<Composer, Int, Color> {
  override fun invoke(composer: Composer, changed: Int): Color {
    // The start and end calls must stay paired, and the key must stay distinct from the keys of
    // the sibling color readers.
    composer.startReplaceGroup(-143836546)
    val value = composer.consume(LocalAppColors).accentBlue
    composer.endReplaceGroup()
    return value
  }
}
