/*
 * Store is a sealed type for a list row: New carries only an optional title, while Existing
 * carries an id, labels with optional colors, a checked flag and exactly one Action.
 */
package com.torletor.platform.receivemethod.myaddresses

sealed class Store {
    class New(
        val title: String?
    ) : Store()

    class Existing(
        val id: String,
        val title: String,
        val subtitle: String?,
        val label: String?,
        val secondLabel: String?,
        val labelColor: Int?,
        val secondLabelColor: Int?,
        val useGbColors: Boolean,
        val isChecked: Boolean,
        val action: Action
    ) : Store() {
        /**
         * Action has only two cases, Delete and Locked, so any when over it needs just these two
         * branches.
         */
        sealed class Action {
            object Delete : Action()

            object Locked : Action()
        }
    }
}
