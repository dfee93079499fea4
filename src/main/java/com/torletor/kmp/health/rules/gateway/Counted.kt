package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/** Marker for list entries that are only counted, not inspected. */
@Serializable
internal class Counted
