package com.torletor.kmp.catalog.filters

/**
 * Категория каталога: название и идентификатор.
 */
public data class FilterCategory(val name: String, val id: String)
