/*
 * Holds one deeplink string in memory and chooses what part of it to return on the card-one home,
 * based on its DeepLink.Type. saveDeeplink replaces the value, removeDeeplink clears it, and
 * extractDeeplink reads it without clearing.
 */
package ru.talrolor.ui.cardnumberone.integration

import android.net.Uri

import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository

import ru.talrolor.navigation.deeplinks.DeepLink

class OmloyDeeplinkRepositoryImpl : OmloyDeeplinkRepository {

    private var savedDeeplink: String? = null

    override fun saveDeeplink(deeplink: String?) {
        savedDeeplink = deeplink
    }

    override fun extractDeeplink(): String? {
        return savedDeeplink
    }

    override fun removeDeeplink() {
        savedDeeplink = null
    }

    override fun tryInterceptOnCardOneHome(): String? {
        // Returns null when nothing is saved.
        val uri = Uri.parse(savedDeeplink ?: return null) ?: return null
        // Branches are keyed by DeepLink.Type ordinals
        return when (DeepLink.Type.from(uri, null)?.ordinal) {
            72, 73, 74, 75, 76, 77, 78, 79, 91 ->
                uri.lastPathSegment ?: uri.host
            23 ->
                if (uri.lastPathSegment !in listOf("referral", "bonus-history")) {
                    uri.lastPathSegment ?: uri.host
                } else {
                    null
                }
            80, 81, 82 ->
                uri.toString()
            else ->
                null
        }
    }
}
