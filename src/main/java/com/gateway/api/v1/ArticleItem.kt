/*
 * Holds one article as an immutable value that kotlinx.serialization can encode.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Serialized field keys default to the constructor property names.
 */
@Serializable
data class ArticleItem(val id: Int, val parentId: Int, val title: String, val url: String, val body: String)
