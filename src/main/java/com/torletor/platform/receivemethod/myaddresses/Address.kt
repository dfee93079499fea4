/*
 * Models an address list entry as either an existing address, with its text, checked state, id and
 * a locked-or-edit action, or a new entry whose title may be null.
 */
package com.torletor.platform.receivemethod.myaddresses

sealed class Address {
    class Existing(
            val title: String,
            val subtitle: String,
            val isChecked: Boolean,
            val id: Long,
            val action: Action
    ): Address() {
        sealed class Action {
            object Locked: Action()
            object Edit: Action()
        }
    }

    class New(val title: String?): Address()
}
