package ru.talrolor.activity.helpers

/**
 * Set lookups match exactly, so only these two lowercase spellings are members.
 */
internal val ALLOWED_WEBVIEW_SCHEMES = setOf("http", "https")
