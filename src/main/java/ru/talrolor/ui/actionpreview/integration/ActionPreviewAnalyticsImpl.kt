/*
 * Maps each preview-screen action to one CoreAnalytics event, and every event carries the same
 * source value. The change and shown events also log their arguments as extra parameters.
 */
package ru.talrolor.ui.actionpreview.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewAnalytics

/**
 * Аналитика экрана превью акции.
 */
class ActionPreviewAnalyticsImpl(
    private val analytics: CoreAnalytics
) : ActionPreviewAnalytics {

    override fun previewActionAddressPressed() {
        analytics.logEvent("Preview_action_address_pressed") {
            put("source", "preview_action")
        }
    }

    override fun previewActionAddressShown() {
        analytics.logEvent("Preview_action_address_shown") {
            put("source", "preview_action")
        }
    }

    /**
     * A null type gives a null name, and a null alias is passed on unchanged; how put handles null
     * is left to CoreAnalytics.
     */
    override fun previewActionChangePressed(type: DeliveryType?, alias: Int?) {
        analytics.logEvent("Preview_action_change_pressed") {
            put("source", "preview_action")
            // The enum constant's name is logged, so renaming a DeliveryType constant changes the
            // reported value.
            put("type", type?.name)
            put("alias", alias)
        }
    }

    override fun previewActionNewAddressPressed() {
        analytics.logEvent("Preview_action_newAddress_pressed") {
            put("source", "preview_action")
        }
    }

    override fun previewActionNewStoreAddressPressed() {
        analytics.logEvent("Preview_action_newStoreAddress_pressed") {
            put("source", "preview_action")
        }
    }

    override fun previewActionShown(pageId: Int) {
        analytics.logEvent("Preview_action_shown") {
            put("source", "preview_action")
            put("page_id", pageId)
        }
    }
}
