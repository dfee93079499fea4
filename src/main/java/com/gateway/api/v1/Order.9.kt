package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Has no properties, so kotlinx.serialization encodes it as an empty object.
 */
@Serializable
class Order
