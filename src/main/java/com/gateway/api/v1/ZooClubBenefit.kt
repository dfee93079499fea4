/*
 * Serializable benefit entry whose icon and title strings both default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ZooClubBenefit(val icon: String? = null, val title: String? = null)
