/*
 * Where loaded data came from and how old it is. The timestamp defaults to construction time.
 */
package com.torletor.platform.cms.constructor.core.base

data class DataMeta(
    val source: DataSource = DataSource.UNKNOWN,
    val updatedAtMillis: Long = System.currentTimeMillis(),
    val isStale: Boolean = false,
)
