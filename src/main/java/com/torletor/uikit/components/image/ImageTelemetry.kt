@file:JvmName("ImageTelemetryStateKt")

package com.torletor.uikit.components.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.torletor.platform.analytics.image.ImageCategory
import com.torletor.platform.analytics.image.ImageLoadStartParams
import com.torletor.platform.analytics.image.ImageRegionInfo
import com.torletor.platform.analytics.image.ImageRegionProviderRegistry

/**
 * Создаёт [ImageTelemetryState] для телеметрии загрузки изображения товара.
 * Регион берётся из [ImageRegionProviderRegistry], если провайдер зарегистрирован,
 * иначе регионные поля остаются пустыми.
 *
 * Раскладка через [remember]:
 *  * `params` пересоздаются при смене `url` или регионных полей;
 *  * `ImageTelemetryState` пересоздаётся при смене `params`.
 */
@Composable
fun rememberImageTelemetryState(
    componentName: String,
    url: String?,
): ImageTelemetryState {
    // A null delegate means no region provider is registered, so region fields stay null.
    val registryFlow = ImageRegionProviderRegistry.delegate.get()
    val info by if (registryFlow != null) {
        // Seeding with the current value avoids a first frame with null region data.
        registryFlow.collectAsState(initial = registryFlow.value)
    } else {
        // Remembered so the fallback null state keeps its identity across recompositions.
        remember { mutableStateOf<ImageRegionInfo?>(null) }
    }
    val regionName = info?.regionName
    val regionSlug = info?.regionSlug
    // Rebuilt only when url, regionName or regionSlug change; the constant keys never trigger a
    // rebuild.
    val params = remember(url, "product", null, regionName, regionSlug) {
        ImageLoadStartParams(
            componentName = componentName,
            imageCategory = ImageCategory.PRODUCT,
            regionName = regionName,
            regionSlug = regionSlug,
        )
    }
    // Keeps the same state object while params are unchanged.
    return remember(params) { ImageTelemetryState(params = params) }
}
