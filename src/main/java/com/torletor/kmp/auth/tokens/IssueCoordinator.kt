package com.torletor.kmp.auth.tokens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Координирует выпуск токенов так, чтобы для одного ключа была запущена ровно одна
 * выпуск-операция, а не несколько конкурирующих запросов.
 *
 * - вызов того же шага ([IssueKind]) для ключа, пока операция идёт, присоединяется к её итогу;
 * - вызов другого шага ждёт завершения текущей операции, затем повторяет проверку и при
 *   необходимости запускает свою.
 *
 * [scope] владеет всеми [Deferred] выпуска.
 */
internal class IssueCoordinator(
    private val scope: CoroutineScope,
) {
    private val mutex = Mutex()
    private val running = linkedMapOf<Long, Running>()

    /**
     * Выполняет выпуск шага [kind] для ключа [key]. [attempt] выполняет сам выпуск и
     * возвращает итог. В полёте не больше одной выпуск-операции на ключ.
     */
    suspend fun issue(key: Long, kind: IssueKind, attempt: suspend () -> IssueOutcome): IssueOutcome {
        // Цикл: вызов другого шага ждёт завершения текущей операции и повторяет проверку.
        while (true) {
            val current: Running = mutex.withLock {
                // Снимает устаревшие записи (завершённые в прошлом), чтобы running не рос.
                val iterator = running.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // Only completed entries are dropped. A key still in flight keeps its record,
                    // so later callers find it.
                    if (!entry.value.outcome.isActive) iterator.remove()
                }
                running[key] ?: Running(
                    kind = kind,
                    outcome = scope.async { attempt() },
                ).also { running[key] = it }
            }

            // Тот же шаг присоединяется к итогу текущей операции; другой шаг ждёт её
            // завершения и повторяет проверку.
            if (current.kind != kind) {
                // join, not await, is used because a failure of the other step must not throw
                // here. The loop only needs that operation finished before it checks again.
                current.outcome.join()
                continue
            }
            // If the attempt threw, every caller waiting on the same step receives that exception.
            return current.outcome.await()
        }
    }

    /** Запись в полёте: какой шаг выпуска запущен и его итог. */
    private class Running(
        val kind: IssueKind,
        val outcome: Deferred<IssueOutcome>,
    )
}
