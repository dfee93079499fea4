/*
 * Remembers which cart notices were already shown, keyed by exceptionClass and description rather
 * than by the CartNotice object. Both mutators are @Synchronized, so they serialize on the
 * instance.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.CartNotice

class ShownCartNotices {
    internal val shownMessages = mutableSetOf<Message>()

    @Synchronized
    fun mark(notice: CartNotice) {
        shownMessages.add(
            Message(
                exceptionClass = notice.exceptionClass,
                description = notice.description
            )
        )
    }

    @Synchronized
    fun retainOnly(notices: List<CartNotice>) {
        // Forgets remembered messages absent from the list; for example, if A and B were marked
        // and notices now hold only B, A is dropped. An empty list clears everything.
        shownMessages.retainAll(
            notices.mapTo(mutableSetOf()) { notice ->
                Message(
                    exceptionClass = notice.exceptionClass,
                    description = notice.description
                )
            }
        )
    }

    /**
     * Being a data class, Message gets equality and hashing from both fields, which the set uses
     * to dedupe, so marking the same notice twice keeps one entry.
     */
    data class Message(
        val exceptionClass: String,
        val description: String,
    )
}
