/*
 * Describes a store type with names, filter title, icon and colors.
 */
package com.torletor.platform.useraddress.data

data class StoreLegend(
    val type: String,
    val name: String,
    val filterTitle: String,
    val iconLocal: Int?,
    val icon: String,
    val color: Int,
    val colorBadge: Int,
)
