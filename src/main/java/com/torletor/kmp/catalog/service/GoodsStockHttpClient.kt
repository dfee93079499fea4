/*
 * Declares an empty internal class with no members or behavior.
 */
package com.torletor.kmp.catalog.service

internal class GoodsStockHttpClient
