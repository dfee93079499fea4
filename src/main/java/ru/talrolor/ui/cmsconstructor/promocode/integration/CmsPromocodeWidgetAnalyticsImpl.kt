/*
 * Reports when a CMS promo code widget is shown, pressed or copied, through the injected
 * CoreAnalytics. All three methods send the same three parameters (the widget source, the coupon
 * code and the promo code number) and differ only in the event name taken from the companion
 * object.
 */
package ru.talrolor.ui.cmsconstructor.promocode.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.PromocodeWidgetSource

class CmsPromocodeWidgetAnalyticsImpl(private val analytics: CoreAnalytics) :
    CmsPromocodeWidgetAnalytics {

    /**
     * The source is sent as its enum constant name in lower case, so a constant named HOME_PAGE
     * would be sent as home_page; the number stays an Int.
     */
    override fun promocodePressed(source: PromocodeWidgetSource, couponCode: String, number: Int) =
        analytics.logEvent(ANALYTICS_PROMOCODE_WIDGET_PRESSED) {
            putAll(
                mapOf(
                    "source" to source.name.lowercase(),
                    "coupon_code" to couponCode,
                    "promocode_number" to number,
                )
            )
        }

    /**
     * Payload matches the pressed event key for key, so a change to one parameter must be repeated
     * in all three methods.
     */
    override fun promocodeCopied(source: PromocodeWidgetSource, couponCode: String, number: Int) =
        analytics.logEvent(ANALYTICS_PROMOCODE_WIDGET_COPY) {
            putAll(
                mapOf(
                    "source" to source.name.lowercase(),
                    "coupon_code" to couponCode,
                    "promocode_number" to number,
                )
            )
        }

    override fun promocodeShown(source: PromocodeWidgetSource, couponCode: String, number: Int) =
        analytics.logEvent(ANALYTICS_PROMOCODE_WIDGET_SHOWN) {
            putAll(
                mapOf(
                    "source" to source.name.lowercase(),
                    "coupon_code" to couponCode,
                    "promocode_number" to number
                )
            )
        }

    /**
     * Private names keep the three event strings reachable only through the methods above.
     */
    companion object {
        private const val ANALYTICS_PROMOCODE_WIDGET_COPY = "promocode_widget_copy"
        private const val ANALYTICS_PROMOCODE_WIDGET_SHOWN = "promocode_widget_shown"
        private const val ANALYTICS_PROMOCODE_WIDGET_PRESSED = "promocode_widget_pressed"
    }
}
