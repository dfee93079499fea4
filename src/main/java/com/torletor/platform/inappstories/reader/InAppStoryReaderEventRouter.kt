package com.torletor.platform.inappstories.reader

import java.util.concurrent.atomic.AtomicReference

/**
 * Маршрутизатор событий ридера историй.
 */
class InAppStoryReaderEventRouter {

    /**
     * Текущий активный владелец.
     */
    @JvmField
    val activeOwner = AtomicReference<Owner?>()

    /**
     * Владелец, получающий события ридера.
     */
    class Owner(
        @JvmField val listener: (InAppStoryReaderEvent) -> Unit
    )
}
