/*
 * Decodes only the Id key; any other keys need a decoder that ignores unknown keys.
 */
package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsRefDto(@SerialName("Id") val id: String)
