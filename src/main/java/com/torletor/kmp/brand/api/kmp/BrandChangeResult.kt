/*
 * Outcome passed to PreparedBrandChange.complete, as two separate committed and succeeded flags.
 */
package com.torletor.kmp.brand.api.kmp

data class BrandChangeResult(val committed: Boolean, val succeeded: Boolean)
