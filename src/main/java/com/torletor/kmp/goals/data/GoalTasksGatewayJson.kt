package com.torletor.kmp.goals.data

import kotlinx.serialization.json.Json

/** Общий `Json` для ответов шлюза задач целей. */
@JvmField
internal val GOAL_TASKS_GATEWAY_JSON = Json {
    // Extra fields in gateway responses do not fail decoding.
    ignoreUnknownKeys = true
    // Null properties are left out when encoding.
    explicitNulls = false
}
