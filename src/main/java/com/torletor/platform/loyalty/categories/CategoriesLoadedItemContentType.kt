/*
 * Maps a lazy-list index, cast to Int, to the content type of the CategoryItem at that position.
 */
package com.torletor.platform.loyalty.categories

internal class CategoriesLoadedItemContentType(
  private val contentType: (CategoryItem) -> Any,
  private val items: List<CategoryItem>
) : (Any?) -> Any by({ it -> contentType(items[it as Int]) })
