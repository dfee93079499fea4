/*
 * Adapts an (index, item) key function into an index-only key lookup over a fixed item list.
 */
package com.torletor.platform.cms.constructor.widgets.links

private class LinkItemKey(
    private val key: (index: Int, item: LinkItemViewState) -> Any,
    private val items: List<LinkItemViewState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
