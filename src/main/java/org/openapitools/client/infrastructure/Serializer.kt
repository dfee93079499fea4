package org.openapitools.client.infrastructure

import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object Serializer {
    val kotlinxSerializationAdapters = SerializersModule {
        contextual(BigDecimal::class, BigDecimalAdapter)
        contextual(OffsetDateTime::class, OffsetDateTimeAdapter)
    }

    val kotlinxSerializationJson = Json {
        ignoreUnknownKeys = true
        serializersModule = kotlinxSerializationAdapters
    }
}
