/*
 * Maps a widget type to its base modifier, plus equal padding above and below.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.entity.WidgetType

class CategoryPaddingLambda(val modifierFor: (WidgetType) -> Modifier, val top: Float, val topFor: (WidgetType) -> Dp) : Function1<WidgetType, Modifier> {
    override fun invoke(p1: WidgetType): Modifier {
        // The padding is top minus the type's own Dp value. For example, top 16 with topFor giving
        // 4.dp yields 12.dp above and 12.dp below. topFor must not exceed top, because padding
        // rejects negative values.
        return modifierFor(p1).padding(vertical = (top - topFor(p1).value).dp)
    }
}
