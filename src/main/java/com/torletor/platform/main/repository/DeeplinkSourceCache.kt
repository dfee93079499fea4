/*
 * Mutable holder for a page visit source and a screen source, both nullable.
 */
package com.torletor.platform.main.repository

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace

interface DeeplinkSourceCache {
    var pageVisitSource: PageVisitSource?
    var screenSource: MarketingInstrumentPlace?
}
