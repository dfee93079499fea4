/*
 * Maps recipe difficulty to the numeric strings used as server values.
 */
package com.torletor.platform.entity.receipe

enum class RecipeDifficultType(val serverValue: String) {
    EASY("1"),
    MEDIUM("2"),
    HARD("3"),
    UNSPECIFIED("-1");

    companion object {
        fun byServerValue(serverValue: String?): RecipeDifficultType {
            // Unknown or null input falls back to UNSPECIFIED, so "4" gives UNSPECIFIED.
            return values().find { it.serverValue == serverValue } ?: UNSPECIFIED
        }
    }
}
