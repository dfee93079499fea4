/*
 * Contract for evaluating a batch of toggle keys, returning evaluations keyed by toggle key.
 */
package com.torletor.kmp.toggle

interface ToggleEvaluator {
    fun evaluateAll(keys: Set<String>): Map<String, ToggleEvaluation>
}
