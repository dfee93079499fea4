/*
 * Forwards every toggle session diagnostic event to the debug log under the ToggleSession tag,
 * using the event's toString as the message.
 */
package ru.talrolor.config.growthbook

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.toggle.session.ToggleSessionDiagnosticEvent
import com.torletor.kmp.toggle.session.ToggleSessionDiagnostics

class LentaToggleSessionDiagnostics(
    private val logger: LentaLogger,
) : ToggleSessionDiagnostics {
    override fun report(event: ToggleSessionDiagnosticEvent) {
        logger.logDebug(TAG, event.toString())
    }

    private companion object {
        private const val TAG = "ToggleSession"
    }
}
