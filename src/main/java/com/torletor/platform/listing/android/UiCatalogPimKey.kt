package com.torletor.platform.listing.android

import com.torletor.platform.listing.android.uicatalog.CategoryRow

internal class UiCatalogPimKey(private val items: List<CategoryRow>) : (Int) -> Any? {
    // Тип контента не задаётся: элемент только читается по индексу
    override fun invoke(index: Int): Any? {
        // Still throws IndexOutOfBoundsException when index is outside items, although null is
        // always returned.
        items[index]
        return null
    }
}
