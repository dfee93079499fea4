/*
 * Decodes response filters polymorphically, picking RangeFilerDto, CheckboxFilterDto or
 * MultiCheckboxFilterDto from the value of each object's "type" field.
 */
package com.torletor.platform.goods.android.serializer

import com.torletor.platform.goods.android.entity.CheckboxFilterDto
import com.torletor.platform.goods.android.entity.FilterDto
import com.torletor.platform.goods.android.entity.MultiCheckboxFilterDto
import com.torletor.platform.goods.android.entity.RangeFilerDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object FilterResponseSerializer : JsonContentPolymorphicSerializer<FilterDto>(FilterDto::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<FilterDto> {
        // A JSON null yields the string "null" here and an absent key yields null, so both end in
        // the else branch.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
        // Any tag outside these three strings throws, so one unknown filter type fails the
        // surrounding decode.
        return when (type) {
            "range" -> RangeFilerDto.serializer()
            "checkbox" -> CheckboxFilterDto.serializer()
            "multicheckbox" -> MultiCheckboxFilterDto.serializer()
            else -> throw IllegalArgumentException("unknown Item type $type")
        }
    }
}
