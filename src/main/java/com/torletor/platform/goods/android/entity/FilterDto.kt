/*
 * Shared key and name for response filters; decoding is delegated to FilterResponseSerializer
 * rather than generated sealed serialization.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.android.serializer.FilterResponseSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FilterResponseSerializer::class)
sealed interface FilterDto {
    val key: String
    val name: String
}
