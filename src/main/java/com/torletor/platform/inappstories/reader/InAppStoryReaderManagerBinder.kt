package com.torletor.platform.inappstories.reader

/**
 * Binds the current In-App Stories manager.
 */
interface InAppStoryReaderManagerBinder {
    /**
     * Takes no arguments, so implementations pick the current manager themselves.
     */
    fun bindCurrentManager()
}
