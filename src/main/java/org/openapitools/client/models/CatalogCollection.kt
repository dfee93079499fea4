package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Представляет коллекцию товаров.
 *
 * @property id идентификатор коллекции.
 * @property name наименование коллекции.
 * @property parentId идентификатор родительской коллекции.
 * @property parentName наименование родительской коллекции.
 * @property iconUrl адрес медиа-файла с иконкой коллекции.
 * @property imageUrl адрес медиа-файла с изображением коллекции.
 * @property imageWebUrl адрес медиа-файла с изображением коллекции для веб-использования.
 * @property hasChildren наличие дочерних коллекций
 * @property isAdult признак коллекции 18+
 */
@Serializable

data class CatalogCollection (

    val id: kotlin.Int,

    val name: kotlin.String,

    val parentId: kotlin.Int,

    val parentName: kotlin.String,

    val iconUrl: kotlin.String,

    val imageUrl: kotlin.String,

    val imageWebUrl: kotlin.String,

    val hasChildren: kotlin.Boolean,

    val isAdult: kotlin.Boolean

)
