/*
 * Suspending contract that maps a possibly null goods widget to a result; lambdas can implement
 * it.
 */
package com.torletor.platform.listing.android.mvi.middleware.singlewidget

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal fun interface SingleWidgetEnricher {
    suspend fun enrich(widget: CmsConstructorWidget.Goods?): SingleWidgetEnrichmentResult
}
