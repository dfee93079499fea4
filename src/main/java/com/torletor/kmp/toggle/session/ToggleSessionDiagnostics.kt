/*
 * A single-method fun interface, so a lambda can receive each reported event.
 */
package com.torletor.kmp.toggle.session

fun interface ToggleSessionDiagnostics {
    fun report(event: ToggleSessionDiagnosticEvent)
}
