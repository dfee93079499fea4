/*
 * Immutable banner cell with an id, a link, a sort value, marking fields and an optional image.
 */
package com.torletor.platform.cms.constructor.entity.bannerset

data class BannerSetCell(
    val id: Long,
    val name: String,
    val link: String,
    val sort: Int,
    val markingToken: String,
    val markingAdvertiser: String,
    val image: String?
)
