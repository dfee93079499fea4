// Stand-in for the InAppStory SDK, which no registry serves: keeps how the story list looks.
package com.inappstory.sdk

class AppearanceManager {
    var listItemHeight: Int? = null
        private set
    var listItemRatio: Float? = null
        private set
    var listItemBorderColor: Int? = null
        private set
    var listItemMargin: Int? = null
        private set
    var listItemTitleSize: Int? = null
        private set

    fun csListItemHeight(height: Int) = apply { listItemHeight = height }
    fun csListItemRatio(ratio: Float) = apply { listItemRatio = ratio }
    fun csListItemBorderColor(color: Int) = apply { listItemBorderColor = color }
    fun csListItemMargin(margin: Int) = apply { listItemMargin = margin }
    fun csListItemTitleSize(size: Int) = apply { listItemTitleSize = size }
}
