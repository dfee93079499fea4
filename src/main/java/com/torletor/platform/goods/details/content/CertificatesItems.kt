/*
 * Adds one lazy-list item per certificate link in the bottom sheet body. A single
 * CertificateItemContent is shared by all the items, and each item passes it its own scope and
 * index. Items get no key, and CertificateContentType is given as the content-type function.
 */
package com.torletor.platform.goods.details.content

import android.content.Context
import android.content.pm.PackageManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.LazyListScope
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Отображение сертификатов в виде ячеек для ссылок.
 *
 * @property state состояние [BottomSheetViewState].
 * @property packageManager предоставляет данные о пакетах.
 * @property context контекст приложения.
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class CertificatesItems(
    private val state: BottomSheetViewState,
    private val packageManager: PackageManager,
    private val customTabsIntent: CustomTabsIntent,
    private val context: Context,
    private val effect: (GoodsDetailsEffect) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The cast requires the body to be the certificates variant; any other body throws
        // ClassCastException while the list is being built.
        val certificates = (state.body as BottomSheetViewState.Body.CertificatesBottomSheetViewState).certificates
        // Built once per invoke and reused by every item lambda.
        CertificateItemContent(
            items = certificates,
            packageManager = packageManager,
            customTabsIntent = customTabsIntent,
            context = context,
            effect = effect

        ).let { itemContent ->
            scope.items(
                count = certificates.size,
                key = null,
                contentType = CertificateContentType(certificates)
            ) { index -> itemContent(this, index) }
        }
    }
}
