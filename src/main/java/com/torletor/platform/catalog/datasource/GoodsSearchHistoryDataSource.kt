/*
 * Declares reading, adding, removing and clearing of stored search query strings.
 */
package com.torletor.platform.catalog.datasource

/**
 * Источник истории поиска.
 */
interface GoodsSearchHistoryDataSource {
    fun getGoodsSearchHistory(): ArrayList<String>

    fun addToSearchHistory(query: String)

    fun removeFromSearchHistory(query: String)

    fun clearSearchHistory()
}
