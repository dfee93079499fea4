/*
 * Pairs a nullable float rate with a nullable vote count.
 */
package com.torletor.platform.action_preview

data class Rating(
    val rate: Float?,
    val votes: Int?
)
