package com.torletor.platform.inappstories.reader

import com.inappstory.sdk.CancellationToken
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Реализация сессии full-screen показа.
 *
 * Этот класс — единый владелец активной сессии. Все пути закрытия сходятся
 * в его методе [finish], в том числе [close].
 *
 * Защита от двойной отправки события:
 * - [AtomicBoolean.compareAndSet] на поле [finished] — единственный владелец терминального
 *   события. При гонке побеждает первый.
 *
 * @param id порядковый номер сессии.
 */
internal class FullScreenSessionImpl(
    val id: Long,
    val storyId: String,
    val lockOwner: Any,
    private val onCloseRequested: () -> Unit,
    private val onFinished: (FullScreenSessionImpl) -> Unit
) : FullScreenSession {

    /** Токен отмены рендера из SDK. */
    var token: CancellationToken? = null

    /** Job watchdog-таймера, если он запущен. */
    var watchdog: Job? = null

    /**
     * Канал событий.
     *
     * `Channel.UNLIMITED` — чтобы `trySend` не блокировался и терминальное событие не терялось.
     * Защита от второго терминального события — через [finished] CAS.
     */
    private val eventChannel: Channel<FullScreenShowEvent> = Channel(Channel.UNLIMITED)

    /**
     * Предохранитель от двойного терминального события. Первый, кто проставит
     * `compareAndSet(false, true)`, и шлёт финальный [FullScreenShowEvent].
     */
    val finished = AtomicBoolean(false)

    /**
     * With receiveAsFlow, each event goes to only one collector. Several collectors would split
     * the events between them.
     */
    override val events: Flow<FullScreenShowEvent> = eventChannel.receiveAsFlow()

    /**
     * Закрывает сессию. Идемпотентно: повторный вызов на уже закрытой сессии — no-op.
     *
     * Поведение:
     * 1. Отменяет [token].
     * 2. Просит закрыть ридер через [onCloseRequested].
     * 3. Ждёт секунду и завершает сессию событием [FullScreenShowEvent.Cancelled],
     *    если она ещё не завершена другим путём.
     */
    override suspend fun close() {
        // Once the session has finished, the token is not cancelled again and no new close request
        // goes to the reader.
        if (finished.get()) return
        token?.cancel()
        onCloseRequested.invoke()
        // This gives the reader a second to deliver its own terminal event. If that happens, the
        // Cancelled finish below does nothing because the flag is already set.
        delay(1000L)
        finish(FullScreenShowEvent.Cancelled)
    }

    /** Эмит события в канал. Проверка `finished` — сигнал, что канал ещё жив. */
    fun emit(event: FullScreenShowEvent) {
        // After finish the channel is closed, so later intermediate events are dropped here.
        if (finished.get()) return
        eventChannel.trySend(event)
    }

    /**
     * Финальное событие сессии. Шаги:
     *
     * 1. Проверка/установка флага `finished` через `compareAndSet`. Гарантирует, что
     *    второй путь закрытия не сможет второй раз «вытолкнуть» событие.
     * 2. Отмена `watchdog` job.
     * 3. Трансляция события в канал, закрытие канала.
     * 4. Уведомление [onFinished].
     */
    fun finish(event: FullScreenShowEvent) {
        // Only the first caller gets past this point. That makes the watchdog cancel, the terminal
        // send and onFinished run at most once per session.
        if (!finished.compareAndSet(false, true)) return
        watchdog?.cancel()
        // The terminal event is sent before the close, so it is the last element collectors get.
        // The close then ends their collection normally.
        eventChannel.trySend(event)
        eventChannel.close()
        onFinished.invoke(this)
    }
}
