package com.torletor.kmp.auth.tokens

/**
 * Outcome of the passport preparation step, with its failure if any and a check of
 * whether the result is still current.
 */
class PassportPreparationResult(
    val status: PassportPreparationStatus,
    val failed: IssueOutcome.Failed?,
    val current: () -> Boolean,
)
