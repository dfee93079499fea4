package ru.talrolor.ui.main.integration

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.main.repository.DeeplinkSourceCache

/**
 * Stores the last page-visit and screen sources in plain mutable properties that stay null until
 * set and are kept only in memory.
 */
class DeeplinkSourceCacheImpl : DeeplinkSourceCache {
    override var pageVisitSource: PageVisitSource? = null
    override var screenSource: MarketingInstrumentPlace? = null
}
