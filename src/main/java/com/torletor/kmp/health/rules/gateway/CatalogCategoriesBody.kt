/*
 * Holds a decoded catalog body, and a missing categories field becomes an empty list, which
 * catalogCategoriesRule counts as empty.
 */
package com.torletor.kmp.health.rules.gateway

import kotlinx.serialization.Serializable

@Serializable
internal class CatalogCategoriesBody(val categories: List<Counted> = emptyList())
