/*
 * Card screen entry points; toAnalyticsNaming lowercases the name, so TAB_BAR becomes tab_bar.
 */
package com.lansatec.cardnumberone.api.analytics

fun CardOneSource.toAnalyticsNaming() = this.name.lowercase()

enum class CardOneSource {
    DEEPLINK,
    PROFILE,
    SHORTCUTS,
    TAB_BAR,
}
