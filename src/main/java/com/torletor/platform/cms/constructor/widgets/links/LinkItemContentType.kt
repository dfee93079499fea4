package com.torletor.platform.cms.constructor.widgets.links

/**
 * Gives every link one content type, so the lazy list can reuse their slots.
 */
private class LinkItemContentType(private val items: List<LinkItemViewState>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // Every link shares one content type; the item is still looked up by index.
        items[index]
        return "link"
    }
}
