/*
 * Pairs an offset with a limit as plain Ints, with no range checks.
 */
package com.torletor.platform.cms.constructor.entity

data class OffsetLimit(
    val offset: Int,
    val limit: Int
)
