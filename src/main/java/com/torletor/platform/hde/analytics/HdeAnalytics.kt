/*
 * Declares one analytics callback, openSupportChat, which receives a source string.
 */
package com.torletor.platform.hde.analytics

interface HdeAnalytics {
    fun openSupportChat(source: String)
}
