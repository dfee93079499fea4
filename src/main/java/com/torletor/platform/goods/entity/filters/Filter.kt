/*
 * Sealed common shape of every filter, so a `when` over Filter needs no else branch.
 */
package com.torletor.platform.goods.entity.filters

sealed interface Filter {
    val key: String
    val name: String
    val type: FilterType
}
