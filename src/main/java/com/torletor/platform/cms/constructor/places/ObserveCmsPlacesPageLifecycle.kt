package com.torletor.platform.cms.constructor.places

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

@Composable
fun ObserveCmsPlacesPageLifecycle(key: CmsPageKey) {
    val controller = rememberCmsPlacesAndroidApi().cmsPlacesPageLifecycleController
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key, controller, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> controller.attach(key)
                Lifecycle.Event.ON_STOP -> controller.detach(key)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            controller.release(key)
        }
    }
}
