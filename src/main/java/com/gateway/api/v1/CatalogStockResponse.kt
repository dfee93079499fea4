package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Response with the stock of a catalog item. */
@Serializable data class CatalogStockResponse(val stock: Long)
