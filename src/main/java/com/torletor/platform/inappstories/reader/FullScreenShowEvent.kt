package com.torletor.platform.inappstories.reader

/**
 * События жизненного цикла full-screen показа.
 *
 * Каждая сессия шлёт **ровно одно терминальное событие** в конце жизни —
 * один из [AlreadyShown] / [Cancelled] / [Closed] / [Failed].
 *
 * Дополнительно full-screen может слать промежуточные [Opened], [Shown], [Clicked].
 * После терминального события канал закрывается.
 */
sealed interface FullScreenShowEvent {

    /** Признак терминального события. */
    val isTerminal: Boolean

    /** Ридер открыт. Событие не терминальное. */
    data object Opened : FullScreenShowEvent {
        override val isTerminal: Boolean = false
    }

    /** Сторис показана в ридере. Событие не терминальное. */
    data class Shown(val story: StoryInfo) : FullScreenShowEvent {
        override val isTerminal: Boolean = false
    }

    /**
     * Пользователь кликнул CTA в сторис. Терминальное событие не эмитится.
     */
    data class Clicked(
        val url: String,
        val storyId: String?,
        val storyTitle: String?,
        val isGame: Boolean
    ) : FullScreenShowEvent {
        /**
         * A click does not end the session. Only Closed, Failed, AlreadyShown or Cancelled do
         * that.
         */
        override val isTerminal: Boolean = false
    }

    /**
     * Штатное закрытие ридера. Содержит [closeType] — способ закрытия (см. [StoryCloseType]).
     */
    data class Closed(val closeType: StoryCloseType) : FullScreenShowEvent {
        override val isTerminal: Boolean = true
    }

    /** Показ не удался. */
    data object Failed : FullScreenShowEvent {
        override val isTerminal: Boolean = true
    }

    /** Сторис уже показана. */
    data object AlreadyShown : FullScreenShowEvent {
        override val isTerminal: Boolean = true
    }

    /**
     * Сессия отменена через [FullScreenSession.close].
     */
    data object Cancelled : FullScreenShowEvent {
        /**
         * FullScreenSessionImpl.close emits this one second after asking the reader to close, but
         * only if no other terminal event came first.
         */
        override val isTerminal: Boolean = true
    }
}
