package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Представляет связку товаров.
 *
 * @property comboId идентификатор комбо.
 * @property comboGoods список идентификаторов товаров.
 */
@Serializable

data class CatalogComboRequest (

    val comboId: kotlin.Long,

    val comboGoods: kotlin.collections.List<kotlin.Long>

)
