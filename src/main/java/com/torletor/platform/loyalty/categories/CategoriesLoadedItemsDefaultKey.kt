/*
 * A key function that ignores its argument and always returns null.
 */
package com.torletor.platform.loyalty.categories

internal val CategoriesLoadedItemsDefaultKey = { _: Any? -> null }
