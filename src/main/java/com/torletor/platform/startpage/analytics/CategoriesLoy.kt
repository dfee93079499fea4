/*
 * Constants passed to categoriesLoy, each carrying its lowercase event string.
 */
package com.torletor.platform.startpage.analytics

enum class CategoriesLoy(val value: String) {
    FALSE("false"),

    NON_CATEGORIES("non_categories"),

    CATEGORIES("categories")
}
