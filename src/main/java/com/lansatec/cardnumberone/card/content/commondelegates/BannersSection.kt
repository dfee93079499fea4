package com.lansatec.cardnumberone.card.content.commondelegates

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotContent
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace

@Composable
internal fun BannersSection() {
    CmsPlaceSlotContent(
        place = CmsPlace.Card.UnderBalance,
        cmsScreenContext = CmsScreenContext(CmsScreenType.CARD),
    )
}
