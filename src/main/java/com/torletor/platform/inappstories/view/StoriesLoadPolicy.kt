/*
 * Remembers the last configuration and request id that were loaded.
 */
package com.torletor.platform.inappstories.view

class StoriesLoadPolicy {
    var lastConfiguration: StoriesListConfiguration? = null
    var lastRequestId: Long? = null
}
