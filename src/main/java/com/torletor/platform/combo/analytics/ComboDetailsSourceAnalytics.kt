package com.torletor.platform.combo.analytics

fun ComboDetailsSource.toAnalyticsNaming(): String = name.lowercase()
