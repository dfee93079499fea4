/*
 * Returns true only when the enabled flag is set and the screen is HOME; every other screen type
 * gives false.
 */
package com.torletor.platform.cms.constructor.widgets.goods

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType

internal fun shouldShowCardOneLoyaltyPrice(
    context: CmsScreenContext,
    enabled: Boolean
): Boolean {
    return context.screenType == CmsScreenType.HOME && enabled
}
