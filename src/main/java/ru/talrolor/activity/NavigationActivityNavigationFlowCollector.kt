/*
 * Dispatches NavigationFlow events in three ways. Global snackbar requests go into a bounded,
 * deduplicated queue that a single show job drains. Main-config snackbars are inflated into the
 * activity's snackbar layout. A hide event removes the current main-config snackbar. Queue state
 * (the pending list, the shown request and the job) and the config snackbar's id and view live on
 * the activity's delegates and persist across emissions. All other event types are ignored.
 */
package ru.talrolor.activity

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.talrolor.activity.helpers.GlobalSnackbarRequest
import ru.talrolor.navigation.NavigationFlow
import ru.talrolor.utils.MainConfigSnackbar

/**
 * Маршрутизация событий [NavigationFlow] в очередь глобальных снэкбаров и снэкбар из основного конфига.
 */
internal class NavigationActivityNavigationFlowCollector(
    private val activity: NavigationActivity,
) : FlowCollector<NavigationFlow> {
    override suspend fun emit(value: NavigationFlow) {
        when (value) {
            is NavigationFlow.ShowGlobalSnackBar ->
                with(activity) {
                    // With no container, the event is dropped instead of queued.
                    if (snackbarContainer != null) {
                        /** Собираем [snackbarDisplayTimeMillis] из настроек для отображения глобальных snackbar */
                        val snackbarDisplayTimeFromTogglesRepo = togglesRepository.snackbarDisplayTimeMillis()
                        val queueDelegate = globalSnackbarQueueDelegate
                        // When the toggle value is present, it replaces the event's duration, and
                        // the flag records that override.
                        val request = GlobalSnackbarRequest(
                            snackbarText = value.snackbarText,
                            bodyStartIcon = value.bodyStartIcon,
                            bodyEndIcon = value.bodyEndIcon,
                            durationMillis = snackbarDisplayTimeFromTogglesRepo ?: value.duration,
                            isDurationOverriddenByToggle = snackbarDisplayTimeFromTogglesRepo != null,
                            testTag = value.testTag,
                            isShownOnCardNumberOneScreen = value.isShownOnCardNumberOneScreen,
                            onClick = value.onClick,
                        )
                        // Такой же снэкбар, уже стоящий последним в очереди или показанный, не дублируем
                        val lastRequest = queueDelegate.pendingRequests.value.lastOrNull()
                            ?: queueDelegate.shownRequest
                        // The duplicate check compares only text and start icon against the last
                        // pending request, or against the shown one if the queue is empty. For
                        // example, the same error emitted twice in a row is queued once, even if
                        // its end icon or click handler differs.
                        if (lastRequest == null ||
                            lastRequest.snackbarText != value.snackbarText ||
                            lastRequest.bodyStartIcon != value.bodyStartIcon
                        ) {
                            // Only the newest five requests are kept, so with five already
                            // pending, adding a sixth drops the oldest.
                            queueDelegate.pendingRequests.update { (it + request).takeLast(5) }
                            // A new job starts only when no job is active. Otherwise the request
                            // just waits in the pending list.
                            if (queueDelegate.showJob?.isActive != true) {
                                // The previous, no longer active job is handed to
                                // showPendingRequests.
                                val previousJob = queueDelegate.showJob
                                queueDelegate.showJob = queueDelegate.lifecycleScope.launch {
                                    queueDelegate.showPendingRequests(previousJob)
                                }
                            }
                        }
                    }
                }
            is NavigationFlow.ShowMainConfigSnackbar -> {
                val configDelegate = activity.mainConfigSnackbarDelegate
                val id = value.id
                val text = value.text
                val action = value.action
                val deliveryType = value.deliveryType
                // Закрытый пользователем снэкбар не показываем, уже показанный не пересоздаём
                if (!configDelegate.preferencesApi.closedMainSnackbarIds().contains(id) &&
                    (configDelegate.snackbarId != id || configDelegate.snackbarView == null)
                ) {
                    val snackbarContainer = configDelegate.snackbarContainer()
                    if (snackbarContainer != null) {
                        // Any current config snackbar is hidden before the new id and view replace
                        // it.
                        configDelegate.hide()
                        configDelegate.snackbarId = id
                        val lifecycleOwner = configDelegate.activity
                        val modifier = Modifier.testTag("MainSnackbarConfig").fillMaxWidth()
                        val onAction = { configDelegate.onSnackbarAction(id, deliveryType, action) }
                        val inflater = snackbarContainer.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.snackbar_layout, null)
                        // The activity is set as the view's lifecycle and saved-state owner, which
                        // the ComposeView inside needs in order to compose.
                        view.id = android.R.id.content
                        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
                        view.setTag(R.id.view_tree_saved_state_registry_owner, lifecycleOwner)
                        // The container must hold a FrameLayout with this id, or !! throws.
                        val layout = snackbarContainer.findViewById<FrameLayout>(R.id.snackbarContainer)!!
                        // This flag makes the removal happen only once, even if onDismiss fires
                        // repeatedly.
                        var isDismissed = false
                        view.findViewById<ComposeView>(R.id.container)?.setContent {
                            MainConfigSnackbar(
                                text = text,
                                modifier = modifier,
                                onActionClick = onAction,
                                onDismiss = {
                                    if (!isDismissed) {
                                        isDismissed = true
                                        layout.removeView(view)
                                    }
                                },
                            )
                        }
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        // The snackbar is full width, sized to its content, and pinned to the top
                        // of the layout.
                        params.gravity = Gravity.TOP
                        layout.addView(view, params)
                        // Storing the view marks this id as shown for the check above.
                        configDelegate.snackbarView = view
                    }
                }
            }
            NavigationFlow.HideMainConfigSnackbar -> activity.mainConfigSnackbarDelegate.hide()
            else -> Unit
        }
    }
}
