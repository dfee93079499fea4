/*
 * Base of request filter entries with key and type; FilterRequestSerializer controls their
 * serialization.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.android.serializer.FilterRequestSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FilterRequestSerializer::class)
sealed class FiltersRequestDto {
    abstract val key: String
    abstract val type: String
}
