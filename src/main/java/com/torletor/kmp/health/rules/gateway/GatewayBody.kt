/*
 * Shares one JSON decoder that skips unknown fields instead of failing.
 */
package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.json.Json

internal val JSON = Json { ignoreUnknownKeys = true }
