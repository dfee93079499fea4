/*
 * Maps a lazy-list index, cast to Int, to the key of the CategoryItem at that position.
 */
package com.torletor.platform.loyalty.categories

internal class CategoriesLoadedItemKey(
  private val key: (CategoryItem) -> Any,
  private val items: List<CategoryItem>
) : (Any?) -> Any by({ it -> key(items[it as Int]) })
