/*
 * Forwards three sheet analytics events to CoreAnalytics, each under a fixed event name with one
 * parameter taken from the argument's value property.
 */
package ru.talrolor.ui.storeautodetection.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalytics
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionAnalyticsSource
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetButtonSelection
import com.torletor.platform.storeautodetection.analytics.StoreAutodetectionSheetCloseSelection

internal class StoreAutodetectionAnalyticsImpl(
    private val analytics: CoreAnalytics,
) : StoreAutodetectionAnalytics {

    override fun sheetShown(source: StoreAutodetectionAnalyticsSource) {
        // The builder receives a one-entry map, so the shown event carries only the source key.
        analytics.logEvent("bs_auto_store_shown") {
            putAll(mapOf("source" to source.value))
        }
    }

    override fun sheetButtonPressed(selection: StoreAutodetectionSheetButtonSelection) {
        // Button presses and closes both log under the key selection, but they take different
        // selection types.
        analytics.logEvent("bs_auto_store_button_pressed") {
            putAll(mapOf("selection" to selection.value))
        }
    }

    override fun sheetClosed(selection: StoreAutodetectionSheetCloseSelection) {
        // Nothing else is added, so the close event carries only the selection key.
        analytics.logEvent("bs_auto_store_close") {
            putAll(mapOf("selection" to selection.value))
        }
    }
}
