package com.torletor.platform.inappstories.reader

import com.torletor.platform.cms.constructor.widgets.stories.`CmsStoriesWidgetViewModel$$ExternalSyntheticLambda0`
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
        @JvmField val listener: `CmsStoriesWidgetViewModel$$ExternalSyntheticLambda0`
    )
}
