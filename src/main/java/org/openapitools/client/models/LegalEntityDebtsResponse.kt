package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * count is the only required field; the rest default to null, so responses missing those keys
 * still decode.
 */
@Serializable
data class LegalEntityDebtsResponse (

    /* Количество записей об обязательствах */

    val count: Int,

    /* Время последнего обновления данных. */

    val lastUpdated: String? = null,

    /* Отображаются ли обязательства. */

    val showDebts: Boolean? = null,

    /* Дата ближайшей даты исполнения. */

    val nearestPaymentDueDate: String? = null,

    /* Общая сумма обязательств. */

    val totalAmount: Long? = null,

    val debts: kotlin.collections.List<DebtsItem>? = null

)
