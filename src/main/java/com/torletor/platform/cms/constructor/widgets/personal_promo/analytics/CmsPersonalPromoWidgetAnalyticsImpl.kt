/*
 * Turns personal promo block interactions into analytics events. Each override pairs one
 * event-name constant with a parameter map and sends it through the injected CoreAnalytics. Every
 * event carries the block source, converted by toAnalyticsNaming, so reports can be split by where
 * the block appeared. Item-level events also add the promo id, title, position and type. The class
 * keeps no state, so calls can come in any order and each one logs on its own.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.analytics

import com.lansatec.personalpromo.PersonalPromoBlockSource
import com.lansatec.personalpromo.toAnalyticsNaming
import com.lorsatro.core.CoreAnalytics

internal class CmsPersonalPromoWidgetAnalyticsImpl(private val analytics: CoreAnalytics) : CmsPersonalPromoWidgetAnalytics {
    override fun personalPromoBlockView(source: PersonalPromoBlockSource, allPoffersActivated: Boolean) {
        // Inside the logEvent builder, putAll copies both entries at once. The Boolean flag goes
        // in as a Boolean, not as text.
        analytics.logEvent(POFFERS_SHOWN) {
            putAll(
                mapOf(
                    PARAM_SOURCE to source.toAnalyticsNaming(),
                    PARAM_ALL_POFFERS_ACTIVATED to allPoffersActivated
                )
            )
        }
    }

    override fun personalPromoItemShown(
        source: PersonalPromoBlockSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        promoType: String
    ) {
        // promoPosition is logged exactly as the caller supplies it, because no offset is applied
        // here. Callers must agree on whether positions start at zero or one.
        analytics.logEvent(POFFER_SHOWN) {
            putAll(
                mapOf(
                    PARAM_SOURCE to source.toAnalyticsNaming(),
                    PARAM_PROMO_ID to promoId,
                    PARAM_PROMO_TITLE to promoTitle,
                    PARAM_PROMO_POSITION to promoPosition,
                    PARAM_PROMO_TYPE to promoType
                )
            )
        }
    }

    override fun personalPromoPressed(
        source: PersonalPromoBlockSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        promoType: String
    ) {
        // Uses the same five parameters as the shown event, so a press can be matched to its
        // impression by promo_id and promo_position.
        analytics.logEvent(POFFER_PRESSED) {
            putAll(
                mapOf(
                    PARAM_SOURCE to source.toAnalyticsNaming(),
                    PARAM_PROMO_ID to promoId,
                    PARAM_PROMO_TITLE to promoTitle,
                    PARAM_PROMO_POSITION to promoPosition,
                    PARAM_PROMO_TYPE to promoType
                )
            )
        }
    }

    override fun personalPromoAllPressed(source: PersonalPromoBlockSource) {
        // Carries only the source, because this method receives nothing else about the pressed
        // control.
        analytics.logEvent(POFFERS_ALL_PRESSED) {
            put(PARAM_SOURCE, source.toAnalyticsNaming())
        }
    }

    override fun personalPromoActivatePressed(
        source: PersonalPromoBlockSource,
        promoId: String,
        promoTitle: String,
        promoPosition: Int,
        promoType: String
    ) {
        analytics.logEvent(POFFER_ACTIVATE_PRESSED) {
            putAll(
                mapOf(
                    PARAM_SOURCE to source.toAnalyticsNaming(),
                    PARAM_PROMO_ID to promoId,
                    PARAM_PROMO_TITLE to promoTitle,
                    PARAM_PROMO_POSITION to promoPosition,
                    PARAM_PROMO_TYPE to promoType
                )
            )
        }
    }

    override fun personalPromoSwipe(source: PersonalPromoBlockSource) {
        analytics.logEvent(POFFERS_SWIPE) {
            put(PARAM_SOURCE, source.toAnalyticsNaming())
        }
    }

    /**
     * Success logs only the promo id and source, without title, position or type. Linking it to
     * the earlier activate press relies on promo_id.
     */
    override fun personalPromoActivateSuccess(source: PersonalPromoBlockSource, promoId: String) {
        analytics.logEvent(POFFER_ACTIVATE_SUCCESS) {
            putAll(
                mapOf(
                    PARAM_PROMO_ID to promoId,
                    PARAM_SOURCE to source.toAnalyticsNaming()
                )
            )
        }
    }

    /**
     * Unlike the other methods, source comes last here, after three String parameters. Positional
     * callers can silently swap statusCode, errorText and promoId, since all three share a type.
     */
    override fun personalPromoActivateError(
        statusCode: String,
        errorText: String,
        promoId: String,
        source: PersonalPromoBlockSource,
    ) {
        analytics.logEvent(POFFER_ACTIVATE_ERROR) {
            putAll(
                mapOf(
                    PARAM_STATUS_CODE to statusCode,
                    PARAM_ERROR_TEXT to errorText,
                    PARAM_PROMO_ID to promoId,
                    PARAM_SOURCE to source.toAnalyticsNaming(),
                )
            )
        }
    }

    override fun pOfferPickupTabPressed(source: PersonalPromoBlockSource) {
        // A single-entry putAll has the same effect as the put call used by the swipe event.
        analytics.logEvent(POFFER_PICKUP_TAB_PRESSED) {
            putAll(
                mapOf(PARAM_SOURCE to source.toAnalyticsNaming())
            )
        }
    }

    override fun pOfferDeliveryTabPressed(source: PersonalPromoBlockSource) {
        analytics.logEvent(POFFER_DELIVERY_TAB_PRESSED) {
            putAll(
                mapOf(PARAM_SOURCE to source.toAnalyticsNaming())
            )
        }
    }

    /**
     * These strings are the names that end up in analytics reports, so renaming one splits its
     * history. Internal visibility lets other code in the same module reuse the exact values.
     */
    internal companion object {
        const val POFFER_ACTIVATE_ERROR = "poffer_activate_error"
        const val POFFERS_SHOWN = "poffers_shown"
        const val POFFER_SHOWN = "poffer_shown"
        const val POFFER_PRESSED = "poffer_pressed"
        const val POFFERS_ALL_PRESSED = "poffers_all_pressed"
        const val POFFER_ACTIVATE_PRESSED = "poffer_activate_pressed"
        const val POFFERS_SWIPE = "poffers_swipe"
        const val POFFER_ACTIVATE_SUCCESS = "poffer_activate_success"
        const val POFFER_PICKUP_TAB_PRESSED = "poffer_pickup_tab_pressed"
        const val POFFER_DELIVERY_TAB_PRESSED = "poffer_delivery_tab_pressed"

        /**
         * The parameter keys are shared across events, so the same key, such as source or
         * promo_id, keeps one meaning in every event that carries it.
         */
        const val PARAM_PROMO_ID = "promo_id"
        const val PARAM_PROMO_TITLE = "promo_title"
        const val PARAM_PROMO_POSITION = "promo_position"
        const val PARAM_PROMO_TYPE = "promo_type"
        const val PARAM_SOURCE = "source"
        const val PARAM_ALL_POFFERS_ACTIVATED = "all_poffers_activated"
        const val PARAM_STATUS_CODE = "status_code"
        const val PARAM_ERROR_TEXT = "error_text"
    }
}
