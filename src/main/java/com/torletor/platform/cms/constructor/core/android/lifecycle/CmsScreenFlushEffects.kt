package com.torletor.platform.cms.constructor.core.android.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

@Composable
public fun ObserveCmsScreenFlush(
    flushController: CmsScreenFlushController,
    analyticsDeduper: CmsScreenAnalyticsDeduper,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, flushController, analyticsDeduper) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                flushController.flush()
                analyticsDeduper.clear()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

@Composable
public fun CmsRegisterScreenFlushHandler(
    id: CmsWidgetInstanceId,
    flushOnDispose: Boolean = true,
    onFlush: () -> Unit,
) {
    val controller = LocalCmsScreenFlushController.current ?: return
    val latestOnFlush = rememberUpdatedState(onFlush)
    DisposableEffect(controller, id) {
        controller.register(id) { latestOnFlush.value() }
        onDispose {
            controller.unregister(id)
            if (flushOnDispose) latestOnFlush.value()
        }
    }
}

@Composable
public fun CmsRegisterScreenFlushHandler(
    widgetId: CmsWidgetInstanceId,
    handler: () -> Unit,
) {
    CmsRegisterScreenFlushHandler(id = widgetId, onFlush = handler)
}
