/*
 * Maps a widget type to a Modifier that has only top padding, and asks the supplied onTop function
 * how much padding each type gets.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torletor.platform.cms.constructor.entity.WidgetType

internal class FullscreenBarcodeScreenContentLambda22(private val onTop: (WidgetType) -> Dp) :
    (WidgetType) -> Modifier {
    /**
     * A new Modifier is built on each call, and start, end and bottom padding stay at 0.dp.
     */
    override fun invoke(widgetType: WidgetType): Modifier =
        Modifier.padding(top = onTop.invoke(widgetType))
}
