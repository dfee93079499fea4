package com.yandex.pay.data.serializer

import com.yandex.pay.core.network.serializer.Serializer
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal class KotlinSerializer : Serializer {

    private val format = Json { ignoreUnknownKeys = true }

    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeFromJson(json: String, type: KType): T =
        format.decodeFromString(serializer(type), json) as T
}
