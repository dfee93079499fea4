package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal fun JsonPrimitive?.number(): Double? = this?.contentOrNull?.toDoubleOrNull()
