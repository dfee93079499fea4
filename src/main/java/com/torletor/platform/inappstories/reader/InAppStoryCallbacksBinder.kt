/*
 * Installs show, call-to-action and close callbacks on an InAppStoryManager, turning SDK story
 * objects into StoryInfo and SDK close types into StoryCloseType before passing them to the
 * constructor lambdas. The last bound manager is remembered by reference, so calling bind again
 * with the same instance registers nothing new, while a different instance gets its own callbacks.
 */
package com.torletor.platform.inappstories.reader

import com.lansatec.core.log.LentaLogger
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.outercallbacks.common.reader.ClickAction
import com.inappstory.sdk.stories.outercallbacks.common.reader.CloseReader
import com.inappstory.sdk.stories.outercallbacks.common.reader.SlideData

/**
 * Привязывает SDK-коллбэки показа, клика и закрытия сторис к текущему [InAppStoryManager].
 */
internal class InAppStoryCallbacksBinder(
    private val logger: LentaLogger,
    private val onShown: (StoryInfo) -> Unit,
    private val onClicked: (String, StoryInfo?, Boolean) -> Unit,
    private val onClosed: (StoryCloseType) -> Unit
) {

    @Volatile
    private var boundManager: InAppStoryManager? = null

    /**
     * Ставит SDK-коллбэки на [manager]. Если [manager] совпадает с тем,
     * который уже привязан, повторный проход пропускается.
     */
    fun bind(manager: InAppStoryManager) {
        if (boundManager === manager) return
        boundManager = manager
        manager.setShowStoryCallback { story, type ->
            onShown(StoryInfo(story.id(), story.title(), story.slidesCount(), story.sourceType().toString()))
        }
        manager.setCallToActionCallback { _, slide, link, ctaEvent ->
            val slideData = slide as? SlideData
            val storyInfo = slideData?.story()?.let { story ->
                StoryInfo(story.id(), story.title(), story.slidesCount(), story.sourceType().toString())
            }
            val isButtonClick = ctaEvent == ClickAction.BUTTON
            // A button click with no story data is dropped; any other click type is forwarded even
            // when storyInfo is null.
            if (isButtonClick && storyInfo == null) {
                return@setCallToActionCallback
            }
            // The flag is true only for game clicks, so a button click passes false.
            onClicked(link, storyInfo, ctaEvent == ClickAction.GAME)
        }
        manager.setCloseStoryCallback { _, closeType ->
            val mapped = when (closeType) {
                CloseReader.CLICK -> StoryCloseType.CLOSE_BUTTON
                CloseReader.AUTO -> StoryCloseType.TIMEOUT
                CloseReader.SWIPE -> StoryCloseType.SWIPE
                CloseReader.CUSTOM -> StoryCloseType.ACTION
            }
            onClosed(mapped)
        }
        // The logged identity hash matches the reference check in bind, so log lines show which
        // manager instance was bound.
        logger.logDebug("InAppStoryReader", "callbacks bound to manager=${System.identityHashCode(manager)}")
    }
}
