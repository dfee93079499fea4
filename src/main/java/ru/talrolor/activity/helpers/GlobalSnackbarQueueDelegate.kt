package ru.talrolor.activity.helpers

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * реализация правил по показу снэкбаров из очереди
 * */
internal class GlobalSnackbarQueueDelegate(
    val lifecycleScope: LifecycleCoroutineScope,
    private val show: suspend (request: GlobalSnackbarRequest, ttl: Long) -> Unit,
) {

    /**
     * запросы на показ снэкбара
     * */
    val pendingRequests: MutableStateFlow<List<GlobalSnackbarRequest>> =
        MutableStateFlow(emptyList())

    /**
     * текущий запрос на показ снэкбара
     * */
    var shownRequest: GlobalSnackbarRequest? = null

    /**
     * корутина [startShowing] для [pendingRequests]
     * */
    var showJob: Job? = null

    /**
     * добавление [GlobalSnackbarRequest] в очередь
     * */
    fun addRequest(request: GlobalSnackbarRequest) {
        pendingRequests.update { oldValue -> oldValue + request }

        // a cancelling job is no longer active but may still be running, so the new job gets it
        // and joins it first; this keeps two loops from calling show at once.
        if (showJob?.isActive != true) {
            showJob = startShowing(showJob)
        }
    }

    /**
     * показ запросов из [pendingRequests] по очереди
     * */
    private fun startShowing(previousShowJob: Job?): Job =
        lifecycleScope.launch { showPendingRequests(previousShowJob) }

    suspend fun showPendingRequests(previousShowJob: Job?) {
            // ждём завершения предыдущей корутины
            previousShowJob?.join()

            while (true) {
                // атомарно забираем первый запрос из очереди
                var request: GlobalSnackbarRequest? = null
                // update may rerun the lambda on contention, so request ends up holding the head
                // taken by the attempt that was committed.
                pendingRequests.update { requests ->
                    request = requests.firstOrNull()
                    requests.drop(1)
                }
                val nextRequest = request ?: break
                shownRequest = nextRequest
                showUntilNextRequested(nextRequest)
            }

            shownRequest = null
    }

    /**
     * показ [request]; если не задан [GlobalSnackbarRequest.isDurationOverriddenByToggle],
     * показ сокращается при появлении новых запросов в [pendingRequests]
     * */
    private suspend fun showUntilNextRequested(request: GlobalSnackbarRequest) {
        coroutineScope {
            val display = launch {
                show(request, request.durationMillis)
            }
            if (request.isDurationOverriddenByToggle) {
                // показывается всю длительность, следующие запросы не сокращают показ
                display.join()
            } else {
                // e.g. durationMillis 5000: a request arriving at 1000 ms cuts the display at 2500
                // ms, and one arriving at 3000 ms cuts it at 3000 ms.
                val shortening = launch {
                    // минимальное время показа перед переключением на следующий снэкбар
                    delay(2500L)
                    pendingRequests.first { it.isNotEmpty() }
                    display.cancel()
                }
                display.join()
                // otherwise coroutineScope would keep waiting on first for a request that may
                // never come.
                shortening.cancel()
            }
        }
    }
}
