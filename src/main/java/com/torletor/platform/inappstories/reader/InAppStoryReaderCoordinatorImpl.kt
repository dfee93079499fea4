/*
 * Runs full-screen InAppStory reader sessions one at a time and routes the SDK's shown, clicked
 * and closed callbacks either to the current session or to a single list listener. startSession
 * binds the callbacks and waits on a mutex keyed by a per-session owner. It then publishes the
 * session as activeSession, shows the story and starts a watchdog. finishSession, passed to each
 * session as onFinished, clears activeSession and releases the mutex so the next queued show
 * proceeds.
 */
package com.torletor.platform.inappstories.reader

import android.content.Context
import com.lansatec.core.log.LentaLogger
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.callbacks.IShowStoryOnceCallback
import com.torletor.platform.inappstories.model.InAppStoryPayload
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class InAppStoryReaderCoordinatorImpl(
    private val applicationContext: Context,
    private val appScope: CoroutineScope,
    private val logger: LentaLogger,
) : InAppStoryReaderCoordinator, InAppStoryReaderManagerBinder {

    // Сессии идут по одной: замок держится до завершения сессии.
    private val mutex = Mutex()

    // Монотонный id сессии для корреляции в логах.
    private val sessionIds = AtomicLong(0)

    /**
     * Forwards SDK callbacks to the three handlers below. It is rebound on every show and by
     * bindCurrentManager.
     */
    private val callbacksBinder = InAppStoryCallbacksBinder(
        logger = logger,
        onShown = ::onStoryShown,
        onClicked = ::onStoryClicked,
        onClosed = ::onStoryClosed,
    )

    // Кто сейчас слушает list-события.
    private val eventRouter = InAppStoryReaderEventRouter()

    @Volatile
    private var activeSession: FullScreenSessionImpl? = null

    override suspend fun show(payload: InAppStoryPayload): FullScreenSession =
        // InAppStory умеет показывать только по storyId — id баннера лишь для корреляции в логах.
        startSession(storyId = payload.inAppStoryId, payload = payload)

    override suspend fun showStory(storyId: String): FullScreenSession =
        startSession(storyId = storyId, payload = null)

    /**
     * Fails before taking any lock if the SDK manager is missing. A second call suspends at
     * mutex.lock until the first session's finishSession releases that session's owner.
     */
    private suspend fun startSession(storyId: String, payload: InAppStoryPayload?): FullScreenSession {
        val manager = InAppStoryManager.getInstance()
            ?: error("InAppStoryManager must be initialized before showing a story")
        callbacksBinder.bind(manager)

        // Владелец замка: по нему сессия снимает мьютекс при завершении.
        val lockOwner = Any()
        val session = FullScreenSessionImpl(
            id = sessionIds.incrementAndGet(),
            storyId = storyId,
            lockOwner = lockOwner,
            onCloseRequested = ::closeReader,
            onFinished = ::finishSession,
        )
        // Ждем завершения предыдущей сессии: замок снимается в finishSession.
        mutex.lock(lockOwner)

        // При ошибке показа сессия завершается как Failed.
        try {
            // Assigned only once the lock is held. Setting it earlier would make the previous
            // session's finishSession fail its identity check and never unlock, so this call would
            // wait forever.
            activeSession = session

            logger.logDebug(
                TAG,
                "session=${session.id} show storyId=$storyId bannerId=${payload?.bannerId}",
            )

            // The token is kept so the watchdog can cancel it. onShow only emits Opened, while
            // onError and alreadyShown end the session.
            session.token = manager.showStory(
                storyId,
                applicationContext,
                AppearanceManager(),
                object : IShowStoryOnceCallback {
                    override fun onShow() {
                        session.emit(FullScreenShowEvent.Opened)
                    }

                    override fun onError() {
                        session.finish(FullScreenShowEvent.Failed)
                    }

                    override fun alreadyShown() {
                        session.finish(FullScreenShowEvent.AlreadyShown)
                    }
                },
            )

            // Если сессия не завершилась за таймаут, закрываем читалку принудительно.
            session.watchdog = appScope.launch {
                delay(WATCHDOG_TIMEOUT_MS)
                // If a close arrives at 20 s, the watchdog does nothing at 60 s. Otherwise the
                // reader is closed at 60 s, and the session ends as Failed at about 61 s.
                if (!session.finished.get()) {
                    logger.logDebug(TAG, "session=${session.id} watchdog: closing reader")
                    session.token?.cancel()
                    InAppStoryManager.closeStoryReader()
                    // Даем SDK время прислать закрытие, затем завершаем с ошибкой.
                    delay(WATCHDOG_FINISH_DELAY_MS)
                    session.finish(FullScreenShowEvent.Failed)
                }
            }

            return session
        } catch (t: Throwable) {
            // The original exception still reaches the caller. If showStory itself threw, this
            // session has no watchdog.
            session.finish(FullScreenShowEvent.Failed)
            throw t
        }
    }

    /**
     * Does nothing while the SDK manager is not created.
     */
    override fun bindCurrentManager() {
        InAppStoryManager.getInstance()?.let(callbacksBinder::bind)
    }

    override fun closeReader() {
        InAppStoryManager.closeStoryReader()
    }

    /**
     * Registering replaces any earlier listener. Each call gets a fresh Owner, so an older
     * unregister function cannot remove a newer registration, even one of the same lambda.
     */
    override fun registerListEventListener(
        listener: (InAppStoryReaderEvent) -> Unit,
    ): () -> Unit {
        val owner = InAppStoryReaderEventRouter.Owner(listener)
        eventRouter.activeOwner.set(owner)
        // Снимаем слушателя, только если его еще не сменили.
        return { eventRouter.activeOwner.compareAndSet(owner, null) }
    }

    // list-события идут текущему слушателю списка; его ошибки только логируются.
    private fun dispatchListEvent(event: InAppStoryReaderEvent) {
        try {
            eventRouter.activeOwner.get()?.listener?.invoke(event)
        } catch (e: Throwable) {
            logger.logError(e)
        }
    }

    /**
     * Ignores sessions that are no longer current, such as a repeated finish. holdsLock guards
     * unlock, which throws for an owner not holding the mutex.
     */
    private fun finishSession(session: FullScreenSessionImpl) {
        // Only the current session can clear state.
        if (activeSession !== session) return
        activeSession = null
        // Снимаем замок по владельцу сессии.
        if (mutex.holdsLock(session.lockOwner)) mutex.unlock(session.lockOwner)
        logger.logDebug(TAG, "session=${session.id} finished")
    }

    /**
     * Matching is by string form: session storyId "42" accepts id 42. A different story's event is
     * logged and then still goes to the list listener.
     */
    private fun onStoryShown(story: StoryInfo) {
        val shownStoryId = story.id
        val session = activeSession
        if (session != null) {
            if (session.storyId == shownStoryId.toString()) {
                session.emit(FullScreenShowEvent.Shown(story))
                return
            }
            // Событие чужой истории в сессию не идет.
            logger.logDebug(
                TAG,
                "event of story=$shownStoryId dropped: active session shows ${session.storyId}",
            )
        }
        dispatchListEvent(InAppStoryReaderEvent.Shown(story))
    }

    private fun onStoryClicked(url: String, story: StoryInfo?, isGame: Boolean) {
        // Клик без истории относим к активной сессии.
        val clickedStoryId = story?.id
        val session = activeSession
        if (session != null) {
            // With session storyId "42", a click with no story or id 42 goes to the session. A
            // click on id 7 falls through to the list listener.
            if (clickedStoryId == null || session.storyId == clickedStoryId.toString()) {
                session.emit(
                    FullScreenShowEvent.Clicked(
                        url = url,
                        storyId = story?.id?.toString(),
                        storyTitle = story?.title,
                        isGame = isGame,
                    ),
                )
                return
            }
            logger.logDebug(
                TAG,
                "event of story=$clickedStoryId dropped: active session shows ${session.storyId}",
            )
        }
        dispatchListEvent(InAppStoryReaderEvent.Clicked(url, story, isGame))
    }

    /**
     * While a session is active, any close ends it regardless of story, and the list listener is
     * not told.
     */
    private fun onStoryClosed(type: StoryCloseType) {
        val session = activeSession
        if (session == null) {
            dispatchListEvent(InAppStoryReaderEvent.Closed(type))
            return
        }
        session.finish(FullScreenShowEvent.Closed(type))
    }

    private companion object {
        const val TAG = "InAppStoryReader"

        /**
         * A 60 s watchdog limit, plus 1 s for the SDK's close callback before Failed.
         */
        const val WATCHDOG_TIMEOUT_MS = 60_000L

        const val WATCHDOG_FINISH_DELAY_MS = 1_000L
    }
}
