/*
 * Pairs a numeric identifier with the text of one crash message, as an immutable value.
 */
package com.lansatec.database.entity.crash

data class CrashEventModel(
    val id: Long,
    val crashMessage: String,
)
