/*
 * Wraps a feature flag's string so flags compare by value.
 */
package com.yandex.pay.core.network.models.features

data class FeatureFlag(
    val value: String
) {
    companion object {
        val SBP = FeatureFlag("SBP")
        val DSC = FeatureFlag("DSC")
        val PRE2 = FeatureFlag("PRE2")
        val WEB = FeatureFlag("WEB")

        /**
         * Each call builds a new mapper that returns the flag's raw string.
         */
        internal fun featureFlagTransform(): (FeatureFlag) -> String = FeatureFlagValueLambda()
    }
}
