package com.torletor.platform.goods.details.content

import android.content.Context
import android.content.pm.PackageManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Определение ячейки для отображения сертификата в списке.
 *
 * @property items сертификаты.
 * @property packageManager предоставляет данные о пакетах.
 * @property context контекст приложения.
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class CertificateItemContent(
    private val items: List<String>,
    private val packageManager: PackageManager,
    private val customTabsIntent: CustomTabsIntent,
    private val context: Context,
    private val effect: (GoodsDetailsEffect) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be within items, or this throws.
        val link = items[index]
        // Numbering is 1-based: index 0 is shown as certificate number 1.
        val linkName = stringResource(R.string.lp_goods_certificate_number, index + 1)
        // Keyed on every input, so a new action is built only when one of them changes. This keeps
        // a stable onClick instance across recompositions.
        val tapAction = remember(link, packageManager, customTabsIntent, context, effect) {
            OpenCertificateLink(
                link = link,
                packageManager = packageManager,
                customTabsIntent = customTabsIntent,
                context = context,
                effect = effect
            )
        }

        CertificateLinkCell(
            title = linkName,
            onClick = tapAction
        )
    }
}
