/*
 * Function object that maps a flag to its value, returned by featureFlagTransform.
 */
package com.yandex.pay.core.network.models.features

internal class FeatureFlagValueLambda : (FeatureFlag) -> String {
    override fun invoke(flag: FeatureFlag): String {
        return flag.value
    }
}
