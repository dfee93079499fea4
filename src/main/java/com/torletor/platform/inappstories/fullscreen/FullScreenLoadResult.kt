/*
 * Outcome of a full-screen load: a candidate payload, a skip with its reason, nothing to show, or
 * a failure with its error.
 */
package com.torletor.platform.inappstories.fullscreen

import com.torletor.platform.inappstories.model.InAppStoryPayload

sealed interface FullScreenLoadResult {
    data class Candidate(val payload: InAppStoryPayload) : FullScreenLoadResult
    data class Skipped(val reason: FullScreenSkipReason) : FullScreenLoadResult
    data object Empty : FullScreenLoadResult
    data class Failed(val error: Throwable) : FullScreenLoadResult
}
