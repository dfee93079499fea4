/*
 * Holds a mapped page: ordered list items, preloaded widgets and an optional name.
 */
package com.torletor.platform.cms.constructor.entity

data class CmsConstructorData(
    val items: List<CmsConstructorListItem>,
    val preloads: List<CmsConstructorWidget>,
    val name: String?
)
