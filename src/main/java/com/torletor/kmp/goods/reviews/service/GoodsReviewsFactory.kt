package com.torletor.kmp.goods.reviews.service

import kotlinx.serialization.json.Json

/** Json шлюза отзывов: неизвестные ключи пропускаются, null-поля явно не требуются. */
val REVIEWS_GATEWAY_JSON: Json = Json {
    // Unknown response keys are skipped, so new server fields don't break decoding.
    ignoreUnknownKeys = true
    // Missing nullable fields decode as null.
    explicitNulls = false
}
