/*
 * Holds a list of product icons, each with a key, image URL and achieved flag.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import java.util.UUID

class AchievementsProductIcon(val items: List<Item>){
    /**
     * Equality includes the key, so two items with the same URL and flag but different keys
     * differ.
     */
    data class Item(val key: String, val imageUrl: String, val isAchieved: Boolean) {
        // Each item gets its own random key.
        constructor(imageUrl: String, isAchieved: Boolean) : this(UUID.randomUUID().toString(), imageUrl, isAchieved)
    }
}
