package org.openapitools.client.infrastructure

import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.openapitools.client.models.WidgetTypeId

object Serializer {
    val kotlinxSerializationAdapters = SerializersModule {
        contextual(BigDecimal::class, BigDecimalAdapter)
        contextual(LocalDate::class, LocalDateAdapter)
        contextual(OffsetDateTime::class, OffsetDateTimeAdapter)
        contextual(WidgetTypeId::class, WidgetTypeIdAdapter)
    }

    val kotlinxSerializationJson = Json {
        ignoreUnknownKeys = true
        serializersModule = kotlinxSerializationAdapters
    }
}
