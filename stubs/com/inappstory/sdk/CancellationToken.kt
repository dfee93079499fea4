// Stand-in for the InAppStory SDK, which no registry serves: cancels a story being opened; with no stories service no story is being opened, so there is nothing to cancel.
package com.inappstory.sdk

class CancellationToken {
    fun cancel() {
    }
}
