/*
 * Pairs a path with a method; data class equality lets two keys with equal fields match, for
 * example as map keys.
 */
package com.torletor.platform.mockinterceptor

data class EndpointKey(
    val path: String,
    val method: String,
)
