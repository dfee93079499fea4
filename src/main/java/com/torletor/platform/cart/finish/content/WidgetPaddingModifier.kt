/*
 * Picks a modifier for each CMS widget from its type's ordinal: one type gets only top spacing,
 * another gets a rounded colored background plus decorated padding, and every other type is left
 * unmodified.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.android.decorate.cmsDecoratePadding
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor

private class WidgetPaddingModifier(
    private val color: Color,
    private val shape: RoundedCornerShape,
    private val horizontalPadding: Dp,
    private val sectionTopPadding: Dp,
) : (CmsConstructorWidgetDescriptor, CmsWidgetInstanceId) -> Modifier {

    override operator fun invoke(
        descriptor: CmsConstructorWidgetDescriptor,
        id: CmsWidgetInstanceId,
    ): Modifier =
        // Widget types are matched by their WidgetType ordinal.
        when (descriptor.type.ordinal) {
            // Ordinals follow the enum's declaration order, so reordering that enum changes which
            // widgets match here.
            13 -> Modifier.padding(top = sectionTopPadding)
            // The background is applied before cmsDecoratePadding, with horizontalPadding at the
            // sides and 12.dp above and below.
            4 -> Modifier
                .background(color = color, shape = shape)
                .cmsDecoratePadding(
                    PaddingValues(horizontal = horizontalPadding, vertical = 12.dp),
                )
            else -> Modifier
        }
}
