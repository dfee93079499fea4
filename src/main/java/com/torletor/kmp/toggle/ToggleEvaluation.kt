/*
 * Pairs a raw toggle value with its experiment info, which may be null.
 */
package com.torletor.kmp.toggle

data class ToggleEvaluation(val value: ToggleRawValue, val experiment: ExperimentInfo?)
