/*
 * Publishes or withdraws one dynamic launcher shortcut, depending on a brand flag. When published,
 * the shortcut opens the given activity with a fixed data URI. Its label pair is resolved to
 * strings through the held Context. The same shortcut id is used both to push it and to remove it.
 */
package ru.talrolor.shortcuts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.runtime.BrandConfigProvider

class ShortcutsProvider(private val context: Context) {

    fun initShortcuts(brandConfigProvider: BrandConfigProvider, activityClass: Class<*>) {
        // When the brand lacks support, a shortcut pushed earlier is removed so it does not
        // linger.
        if (!brandConfigProvider.cardOne().supportsLoyaltyCardShortcut) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(LOYALTY_CARD_SHORTCUT_ID))
            return
        }
        val labels = LoyaltyCardShortcutLabels(
            shortLabelRes = R.string.loyalty_card_shortcut_short_label,
            longLabelRes = R.string.loyalty_card_shortcut_long_label,
        )
        val intent = Intent(context, activityClass)
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(LOYALTY_CARD_SHORTCUT_ACTION))
        val shortcut = ShortcutInfoCompat.Builder(context, LOYALTY_CARD_SHORTCUT_ID)
            .setShortLabel(context.getString(labels.shortLabelRes))
            .setLongLabel(context.getString(labels.longLabelRes))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    private companion object {
        /**
         * Because the id is shared, pushing again replaces the same shortcut rather than adding a
         * second one.
         */
        const val LOYALTY_CARD_SHORTCUT_ID = "loyalty_card"
        const val LOYALTY_CARD_SHORTCUT_ACTION = "LOYALTY_CARD_SHORTCUT_ACTION"
    }
}
