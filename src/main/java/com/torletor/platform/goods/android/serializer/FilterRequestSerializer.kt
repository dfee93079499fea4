/*
 * Chooses how to decode each filter in a request by reading the JSON object's "type" field,
 * mapping range, checkbox and multicheckbox to their own DTO serializers.
 */
package com.torletor.platform.goods.android.serializer

import com.torletor.platform.goods.android.entity.CheckboxFilterRequestDto
import com.torletor.platform.goods.android.entity.FiltersRequestDto
import com.torletor.platform.goods.android.entity.MultiCheckboxFilterRequestDto
import com.torletor.platform.goods.android.entity.RangeFilterRequestDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FilterRequestSerializer : JsonContentPolymorphicSerializer<FiltersRequestDto>(FiltersRequestDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FiltersRequestDto> {
        // The element must be a JSON object and its type value a primitive, or these accessors
        // throw; a missing key gives null.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
        // Matching is exact and case-sensitive, so "Range" or a null type reaches the else branch
        // and decoding fails.
        return when (type) {
            "range" -> RangeFilterRequestDto.serializer()
            "checkbox" -> CheckboxFilterRequestDto.serializer()
            "multicheckbox" -> MultiCheckboxFilterRequestDto.serializer()
            else -> throw IllegalArgumentException("unknown Item type $type")
        }
    }
}
