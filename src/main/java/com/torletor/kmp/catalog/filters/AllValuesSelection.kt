package com.torletor.kmp.catalog.filters

/**
 * Data-class equality over key and values contents is what the exchange matches on.
 */
data class AllValuesSelection(val key: String, val values: ArrayList<Any?>)
