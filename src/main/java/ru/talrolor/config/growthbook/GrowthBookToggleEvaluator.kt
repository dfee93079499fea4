/*
 * Turns the features loaded in the provider's GrowthBook instance into toggle evaluations keyed by
 * feature key, skipping keys the caller already declares. Each SDK value is unwrapped to a plain
 * value and classified as boolean, number, JSON or text. It is paired with experiment details only
 * when the feature came from an experiment.
 */
package ru.talrolor.config.growthbook

import com.torletor.kmp.toggle.ExperimentInfo
import com.torletor.kmp.toggle.ToggleEvaluation
import com.torletor.kmp.toggle.ToggleEvaluator
import com.torletor.kmp.toggle.ToggleRawValue
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.sdk.growthbook.model.GBBoolean
import com.sdk.growthbook.model.GBFeatureSource
import com.sdk.growthbook.model.GBNull
import com.sdk.growthbook.model.GBNumber
import com.sdk.growthbook.model.GBString

/**
 * [ToggleEvaluator] поверх SDK com.sdk.growthbook.
 */
class GrowthBookToggleEvaluator(
    private val provider: GrowthBookExperimentsProvider,
) : ToggleEvaluator {

    override fun evaluateAll(alreadyDeclaredInClasspath: Set<String>): Map<String, ToggleEvaluation> {
        // With no GrowthBook instance yet, the result is an empty map instead of an error.
        val gb = provider.growthBookInstance ?: return emptyMap()
        val out = mutableMapOf<String, ToggleEvaluation>()
        for (key in gb.getFeatures().keys) {
            if (key in alreadyDeclaredInClasspath) continue
            // A feature whose evaluation throws or returns null is dropped, so one bad key does
            // not abort the whole pass.
            val feature = runCatching { gb.feature(key) }.getOrNull() ?: continue
            val raw = when (val value = feature.gbValue) {
                is GBBoolean -> value.value
                is GBNumber -> value.value
                is GBString -> value.value
                // Null values leave the key out of the result entirely, rather than mapping it to
                // an empty value.
                null, is GBNull -> continue
                else -> value
            }
            val targetInfo = feature.experiment
                ?.takeIf { feature.source == GBFeatureSource.experiment }
                ?.let { exp ->
                    ExperimentInfo(
                        name = exp.name,
                        key = exp.key ?: "",
                        variantKey = feature.experimentResult?.key,
                        variantId = feature.experimentResult?.variationId,
                    )
                }
            // Строки, похожие на JSON-объект или массив, передаются как JSON
            val rawValue = when (raw) {
                is Boolean -> ToggleRawValue.Bool(raw)
                is Number -> ToggleRawValue.Number(raw.toString())
                is String -> {
                    // Leading whitespace is ignored only for the check. For example, "  [1,2]"
                    // becomes Json with its spaces kept, while "abc" becomes Text. A number such
                    // as 3.5 becomes Number("3.5").
                    val trimmed = raw.trimStart()
                    if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                        ToggleRawValue.Json(raw)
                    } else {
                        ToggleRawValue.Text(raw)
                    }
                }
                else -> ToggleRawValue.Text(raw.toString())
            }
            out[key] = ToggleEvaluation(rawValue, targetInfo)
        }
        return out
    }
}
