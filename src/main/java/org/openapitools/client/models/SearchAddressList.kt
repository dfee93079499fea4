/*
 * Wraps a required list of DeliveryAddress entries for kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class SearchAddressList (

    public val list: List<DeliveryAddress>

)
