/*
 * Records one feature under a required key. Its value, source, experiment name and result are all
 * optional strings.
 */
package com.lansatec.database.entity.growthbook

data class GrowthBookFeature(
    val featureKey: String,
    val featureValue: String?,
    val source: String?,
    val experimentName: String?,
    val experimentResult: String?
)
