package com.lansatec.personalpromo.details.view.content

internal class IndexedItemContentType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items.
        items[index]
        // Items share no distinct content type.
        return null
    }
}
