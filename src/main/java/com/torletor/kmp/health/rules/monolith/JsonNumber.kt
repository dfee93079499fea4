package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The value as a number, whether the JSON held a number or a string; null when it is neither. */
internal fun JsonPrimitive?.number(): Double? = this?.contentOrNull?.toDoubleOrNull()
