/*
 * Builds a position-aware tap handler for promocode items that reports each press to analytics and
 * then opens the item's link.
 */
package com.torletor.platform.orderstatus.redesign.content

import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetEffect
import com.torletor.platform.cms.constructor.widgets.promocode.PromocodeItemViewState

internal fun promocodeItemEffects(effect: (CmsPromocodeWidgetEffect) -> Unit): (PromocodeItemViewState, Int) -> Unit =
    { item, position ->
        effect(CmsPromocodeWidgetEffect.Analytics.Pressed(item.promocode, position))
        effect(CmsPromocodeWidgetEffect.Navigation.OpenLink(item.link))
    }
