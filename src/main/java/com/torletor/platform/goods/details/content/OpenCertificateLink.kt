/*
 * Opens a certificate link in a Custom Tab when some activity can view it, and reports the outcome
 * through the effect callback: a link-pressed effect on success, or a wrong-URL snackbar effect
 * otherwise.
 */
package com.torletor.platform.goods.details.content

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

/**
 * Открытие ссылки на сертификат.
 *
 * @property link ссылка на документ.
 * @property packageManager предоставляет данные о пакетах.
 * @property context контекст приложения.
 * @property effect эффект для передачи [GoodsDetailsEffect].
 */
internal class OpenCertificateLink(
    private val link: String,
    private val packageManager: PackageManager,
    private val customTabsIntent: CustomTabsIntent,
    private val context: Context,
    private val effect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // When no activity resolves the view intent, no tab is launched and the snackbar
            // effect is sent instead.
            if (intent.resolveActivity(packageManager) != null) {
                customTabsIntent.launchUrl(context, Uri.parse(link))
                // Sent only after launchUrl returns, so a failed launch skips it.
                effect(GoodsDetailsEffect.Certificates.LinkPressed(link))
            } else effect(GoodsDetailsEffect.Certificates.ShowSnackbarWrongUrl(link))
        } catch (exception: ActivityNotFoundException) {
            // A launch that still finds no activity is reported the same way as an unresolved
            // link.
            effect(GoodsDetailsEffect.Certificates.ShowSnackbarWrongUrl(link))
        }
    }
}
