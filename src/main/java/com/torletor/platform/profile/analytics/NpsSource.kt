/*
 * Pairs each NPS entry point with its source string.
 */
package com.torletor.platform.profile.analytics

enum class NpsSource(val source: String) {
    EVALUATE_SERVICE("evaluate_app"),
    ABOUT_APP("about_app"),
    LINK("link")
}
