/*
 * Serializable wrapper whose only field, schemas, is a required list of ExcludedBank entries.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class SbpExcludedBanksData(
    val schemas: List<ExcludedBank>
)
