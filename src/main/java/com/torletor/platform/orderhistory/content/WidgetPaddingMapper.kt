package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torletor.platform.cms.constructor.core.android.decorate.cmsDecoratePadding
import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Turns a widget type into a padding modifier. paddingOf supplies the Dp for each type.
 */
internal class WidgetPaddingMapper(
    private val paddingOf: (WidgetType) -> Dp
) : (WidgetType) -> Modifier {
    override fun invoke(type: WidgetType): Modifier {
        val padding = paddingOf(type)
        // Vertical padding only; horizontal stays zero.
        val paddingValues = PaddingValues(
            top = padding,
            bottom = padding
        )
        // If paddingOf returns 8.dp, the result has top and bottom 8.dp and start and end 0.dp.
        return Modifier.cmsDecoratePadding(paddingValues)
    }
}
