/*
 * Declares analytics calls for support screens: which options were shown, and which support
 * channel was pressed from which source.
 */
package com.torletor.platform.support.analytics

import java.util.ArrayList

interface SupportMethodsAnalytics {
    fun supportShown(options: List<String>)
    fun supportPressed(key: String, isAuthorized: Boolean)
    fun chatPressed(source: String)
    fun telegramPressed(source: String)
    fun callPressed(source: String)
    fun faqPressed(source: String)
}
