package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

/** Field used by the catalog total health rule. */
@Serializable
internal class CatalogTotalBody(val total: Int = 0)
