package com.torletor.platform.catalog.categories

import com.torletor.platform.listing.android.uicatalog.CategoryRow

/**
 * Функция, возвращающая тип содержимого для элемента списка категорий.
 *
 * @param items Список панелей категорий.
 * @return Лямбда-функция, принимающая индекс элемента и возвращающая null (тип содержимого не задан).
 */
internal val FromPimItemKey: (List<CategoryRow>) -> (Int) -> Any? =
    { items -> { index -> items[index]; null } }
