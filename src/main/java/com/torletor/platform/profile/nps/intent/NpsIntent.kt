/*
 * Lists the closed set of intents: being shown, closing and rating; being sealed, a when over them
 * can cover every case.
 */
package com.torletor.platform.profile.nps.intent

sealed interface NpsIntent {

    /**
     * Equal when source and defaultRate both match; hashCode mixes the same two fields, keeping it
     * consistent with equals.
     */
    class Shown(val source: String, val defaultRate: String) : NpsIntent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Shown) return false

            if (source != other.source) return false
            if (defaultRate != other.defaultRate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            result = 31 * result + defaultRate.hashCode()
            return result
        }

        override fun toString(): String {
            return "Shown(source=$source, defaultRate=$defaultRate)"
        }
    }

    object Close : NpsIntent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Close
        }

        override fun hashCode(): Int {
            // A fixed value, so every reference to the single object hashes alike, matching
            // equals.
            return -813875031
        }

        override fun toString(): String {
            return "Close"
        }
    }

    /**
     * The generated equals and hashCode compare comment, score and defaultRate.
     */
    data class Rate(val comment: String, val score: Int, val defaultRate: String) : NpsIntent
}
