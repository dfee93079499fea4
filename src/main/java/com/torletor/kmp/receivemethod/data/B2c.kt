/*
 * Pairs a nullable price with a nullable stage; either may be absent.
 */
package com.torletor.kmp.receivemethod.data

data class B2c(
    val price: Int?,
    val stage: Int?,
)
