package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.json.Json

/**
 * Lenient JSON used by the rules to decode partial projections of the monolith's responses;
 * unknown keys are ignored.
 */
val JSON = Json { ignoreUnknownKeys = true }
