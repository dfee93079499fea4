/*
 * Category record holding its hierarchy position, images, flags and CategoryUI settings. Only
 * badge has a default (null), so callers must pass every other field.
 */
package com.torletor.platform.goods.entity

data class Category(
    val id: String,
    val name: String,
    val level: Int,
    val parentId: String,
    val parentName: String?,
    val imageUrl: String?,
    val imageWebUrl: String?,
    val iconUrl: String?,
    val hasChildren: Boolean?,
    val badge: Goods.Nameplate? = null,
    val isAdult: Boolean,
    val isMain: Boolean?,
    val ui: CategoryUI,
)
