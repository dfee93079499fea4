/*
 * Immutable banner row of a given type that holds its own list of cells.
 */
package com.torletor.platform.cms.constructor.entity.bannerset

data class BannerSetRow(
    val id: Long,
    val type: BannerSetRowType,
    val name: String,
    val title: String?,
    val sort: Int,
    val cells: List<BannerSetCell>
)
