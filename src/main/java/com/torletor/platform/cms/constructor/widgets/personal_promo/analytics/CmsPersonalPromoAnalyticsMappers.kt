/*
 * Chooses the analytics block source for a screen context. An explicit value in params takes
 * precedence; otherwise the screen type's ordinal decides.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.analytics

import com.lansatec.personalpromo.PersonalPromoBlockSource
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext

fun CmsScreenContext.personalPromoBlockSource(): PersonalPromoBlockSource {
    // A param under this key that is not a PersonalPromoBlockSource is ignored and falls through
    // to the ordinal mapping.
    params["personalPromoBlockSource"]?.let { source ->
        if (source is PersonalPromoBlockSource) {
            return source
        }
    }
    // Mapped by the screen type's ordinal position
    return when (screenType.ordinal) {
        // Only ordinals 12 to 15 map to specific sources; any other ordinal yields AUTH.
        12 -> PersonalPromoBlockSource.CARD1
        13 -> PersonalPromoBlockSource.QRPOPUP
        14 -> PersonalPromoBlockSource.MF
        15 -> PersonalPromoBlockSource.ZOO
        else -> PersonalPromoBlockSource.AUTH
    }
}
