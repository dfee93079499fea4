/*
 * Shows several CMS places top to bottom in one column. Each place is handed to
 * CmsPlaceSlotContent with the same slot modifier, screen context and widget decorator. Each place
 * also gets its own position number, which counts up from positionOffset.
 */
package com.torletor.platform.cms.constructor.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.entity.WidgetType

/**
 * Vertically stacks the slots of several CMS places in one [Column] with a shared spacing.
 */
@Composable
fun CmsPlaceSlotsColumn(
    modifier: Modifier,
    slotModifier: Modifier,
    placesTopToBottom: List<CmsPlace>,
    cmsScreenContext: CmsScreenContext,
    positionOffset: Int = 1,
    verticalSpacing: Dp = 0.dp,
    decorateWidget: ((WidgetType) -> Modifier)? = null,
) {
    // The 1.dp minimum height keeps the column at least 1.dp tall, even when the list is empty or
    // no slot draws anything.
    Column(
        modifier = modifier.heightIn(min = 1.dp),
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Positions start at the offset: with the default of 1, three places get 1, 2 and 3, and
        // an offset of 4 gives 4, 5 and 6.
        placesTopToBottom.forEachIndexed { index, place ->
            CmsPlaceSlotContent(
                modifier = slotModifier,
                place = place,
                positionOffset = positionOffset + index,
                cmsScreenContext = cmsScreenContext,
                decorateWidget = decorateWidget,
            )
        }
    }
}
