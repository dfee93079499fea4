// Stand-in for the InAppStory SDK, which no registry serves: how the story list looks; with no stories service no list is drawn, so nothing is kept.
package com.inappstory.sdk

class AppearanceManager {
    fun csListItemHeight(height: Int) = this
    fun csListItemRatio(ratio: Float) = this
    fun csListItemBorderColor(color: Int) = this
    fun csListItemMargin(margin: Int) = this
    fun csListItemTitleSize(size: Int) = this
}
