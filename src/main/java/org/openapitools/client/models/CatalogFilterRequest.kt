package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Параметры фильтрации каталога
 */
@Serializable

data class CatalogFilterRequest (
    val multicheckbox: kotlin.collections.List<CatalogMulticheckboxFilterRequest>? = null,
    val checkbox: kotlin.collections.List<CatalogCheckboxFilterRequest>? = null,
    val range: kotlin.collections.List<CatalogRangeFilterRequest>? = null
)
