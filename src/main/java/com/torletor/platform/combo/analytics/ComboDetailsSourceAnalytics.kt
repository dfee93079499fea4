package com.torletor.platform.combo.analytics

fun ComboDetailsSource?.toAnalyticsNaming(): String = this?.name?.lowercase().orEmpty()
