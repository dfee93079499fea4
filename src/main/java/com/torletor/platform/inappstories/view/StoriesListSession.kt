/*
 * Keeps a StoriesList beyond composition with the url it was built for, its last story count and
 * load bookkeeping; isActive requires both the same instance and url.
 */
package com.torletor.platform.inappstories.view

import com.inappstory.sdk.stories.ui.list.StoriesList

class StoriesListSession {
    val loadPolicy = StoriesLoadPolicy()
    var storiesList: StoriesList? = null
    var initializedForUrlStories: String? = null
    var loadedStoriesCount: Int? = null

    internal fun isActive(
        storiesView: StoriesList,
        urlStories: String,
    ): Boolean {
        return storiesList === storiesView && initializedForUrlStories == urlStories
    }
}
