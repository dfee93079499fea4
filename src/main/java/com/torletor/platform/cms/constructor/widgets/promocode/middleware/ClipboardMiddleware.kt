/*
 * Turns promocode copy requests into a clipboard write plus a timed sequence of widget effects.
 * Only CopyRequested effects are handled. Each one puts the code on the system clipboard and saves
 * it in the cache. It then emits Copied and an analytics effect, shows a success snackbar, and
 * emits Reset after a pause. The events stream is never read.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.middleware

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cms.constructor.core.notifications.CmsConstructorGlobalSnackBar
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetEffect
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeClipboard
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeCopiedNotifier

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

internal class ClipboardMiddleware(
    private val promocodeClipboard: AndroidPromocodeClipboard,
    private val promocodeCopiedNotifier: AndroidPromocodeCopiedNotifier,
    private val copiedPromocodeCache: CopiedPromocodeCache,
) : (Flow<CmsPromocodeWidgetEffect>, Flow<*>) -> Flow<CmsPromocodeWidgetEffect> {

    override fun invoke(
        effects: Flow<CmsPromocodeWidgetEffect>,
        events: Flow<*>,
    ): Flow<CmsPromocodeWidgetEffect> {
        // transformLatest cancels a still-running block when a new request arrives, so a second
        // copy within the delay drops the first block's Reset and only the latest request resets.
        return effects.filterIsInstance<CmsPromocodeWidgetEffect.Clipboard.CopyRequested>().transformLatest { effect ->
            val promocode = effect.promocode
            val clipboardManager =
                promocodeClipboard.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", promocode))
            copiedPromocodeCache.savePromocode(promocode)
            // Copied is emitted only after the clipboard and cache writes return; an exception
            // from either ends the flow before any effect is emitted.
            emit(CmsPromocodeWidgetEffect.Clipboard.Copied(promocode))
            emit(CmsPromocodeWidgetEffect.Analytics.Copy(promocode, effect.promocodeNumber))
            val copiedMessage = promocodeCopiedNotifier.context.getString(
                R.string.lp_cms_constructor_promocode_copied,
                promocode,
            )
            promocodeCopiedNotifier.globalSnackbarNotificator.showSnackbar(
                CmsConstructorGlobalSnackBar.Success(copiedMessage),
                null,
            )
            // Keep the copied state visible for a while before resetting it
            delay(RESET_DELAY_MS)
            emit(CmsPromocodeWidgetEffect.Clipboard.Reset)
        }
    }

    private companion object {
        /**
         * Three seconds pass between Copied and Reset.
         */
        const val RESET_DELAY_MS = 3_000L
    }
}
