/*
 * Describes one catalog collection node for kotlinx.serialization, with its parent's id and name,
 * image links, and flags for children and adult-only use.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCollection(
    val id: Int,
    val name: String,
    val parentId: Int,  // 父id
    val parentName: String,  // 父名称
    val iconUrl: String,  // icon图片链接
    val imageUrl: String,  // 大图链接
    val imageWebUrl: String,  // 大图链接
    val hasChildren: Boolean,  // 是否有子节点
    val isAdult: Boolean  // 是否成人专用
)
