/*
 * Three outcomes of enrichment: the widget was not eligible, loading failed with nothing to show,
 * or a new widget should replace the old one.
 */
package com.torletor.platform.listing.android.mvi.middleware.singlewidget

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

internal sealed interface SingleWidgetEnrichmentResult {
    data object NotApplicable : SingleWidgetEnrichmentResult
    data object Failed : SingleWidgetEnrichmentResult
    data class Replace(
        val widget: CmsConstructorWidget.Goods,
    ) : SingleWidgetEnrichmentResult
}
