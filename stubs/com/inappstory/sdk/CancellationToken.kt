// Stand-in for the InAppStory SDK, which no registry serves: cancels a story being opened.
package com.inappstory.sdk

class CancellationToken {
    @Volatile
    var isCancelled: Boolean = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
