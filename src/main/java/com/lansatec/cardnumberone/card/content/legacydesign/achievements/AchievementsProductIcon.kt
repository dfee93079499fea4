/*
 * Models the data behind a row of product icons, each with an image URL and an achieved flag. Each
 * Item gets its own random key when constructed, and equality and hashing both include that key,
 * so two items built from the same URL and flag never compare equal.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.achievements

import java.util.UUID

class AchievementsProductIcon(
    val items: List<Item>
) {
    class Item(
        val imageUrl: String,
        val isAchieved: Boolean
    ) {
        /**
         * The random key lets the row give every slot a distinct key even when URLs repeat.
         */
        val key: String = UUID.randomUUID().toString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (key != other.key) return false
            if (imageUrl != other.imageUrl) return false
            if (isAchieved != other.isAchieved) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + isAchieved.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(key=$key, imageUrl=$imageUrl, isAchieved=$isAchieved)"
        }
    }
}
