/*
 * Holds an optional price and stage; either may be null.
 */
package com.torletor.platform.receivemethod.entity

data class B2c(
    val price: Int?,
    val stage: Int?
)
