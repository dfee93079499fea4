/*
 * Accepts a String and ignores it, for callers that need a no-op handler.
 */
package com.torletor.platform.mychoice.ui

internal class MyChoiceListenersLambda20 : (String) -> Unit {
    override fun invoke(p1: String) {
        // Nothing to do
    }
}
