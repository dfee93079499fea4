/*
 * Declares the three analytics callbacks for the promocode widget, each taking the widget's
 * source, the coupon code and the promocode number.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.analytics

interface CmsPromocodeWidgetAnalytics {

    fun promocodeCopied(
        source: PromocodeWidgetSource,
        couponCode: String,
        promocodeNumber: Int,
    )

    fun promocodePressed(
        source: PromocodeWidgetSource,
        couponCode: String,
        promocodeNumber: Int,
    )

    fun promocodeShown(
        source: PromocodeWidgetSource,
        couponCode: String,
        promocodeNumber: Int,
    )
}
