package com.torletor.platform.inappstories.reader

/**
 * Связывает маршрутизатор с зарегистрированным владельцем.
 */
class `InAppStoryReaderEventRouter$$ExternalSyntheticLambda0`(
    @JvmField val router: InAppStoryReaderEventRouter,
    @JvmField val owner: InAppStoryReaderEventRouter.Owner
)
