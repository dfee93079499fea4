/*
 * Runs one of two unrelated builders chosen by classId. For 0 it turns the
 * exp_cart_photo_badge_packaging feature value into a Toggle. For any other value it turns an
 * AuthConsentBlock into a sorted list of AuthConsentLinkSpan. The target is cast to match the
 * branch, so a classId paired with the wrong kind of target fails with a ClassCastException. The
 * consent branch works in two passes: first it picks at most one loyalty link index, then it
 * locates every anchor in the block text and tags it with a kind.
 */
package ru.talrolor.config

import com.torletor.platform.toggle.authconsent.AuthConsentBlock
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind
import com.torletor.platform.toggle.authconsent.AuthConsentLinkSpan
import com.torletor.platform.toggle.authconsent.LOYALTY_ANCHOR_REGEX
import com.torletor.platform.toggle.authconsent.LOYALTY_URL_PATH_REGEX
import com.torletor.platform.toggle.values.ExpCartPhotoBadgePackagingValues
import ru.talrolor.config.model.Toggle
import java.util.Locale

public class ToggleProviderExternalSyntheticLambda183 public constructor(
    public val target: Any?,
    public val classId: Int
) : Function0<Any> {
    // classId 0 builds the cart photo toggle from a ToggleProvider, any other value builds the link spans of an AuthConsentBlock
    public override fun invoke(): Any {
        return when (this.classId) {
            0 -> {
                val provider = this.target as ToggleProvider
                var value: ExpCartPhotoBadgePackagingValues? = null
                val entries = ExpCartPhotoBadgePackagingValues.entries
                var i = 0
                // Entries are compared with the feature value ignoring case, and the first match
                // in declaration order wins.
                while (i < entries.size) {
                    val candidate = entries[i]
                    if (candidate.value.equals(provider.getFeatureValue("exp_cart_photo_badge_packaging"), ignoreCase = true)) {
                        value = candidate
                        break
                    }
                    i++
                }
                // If nothing matches, DEFAULT becomes the toggle value.
                if (value == null) {
                    value = ExpCartPhotoBadgePackagingValues.DEFAULT
                }
                val values = ExpCartPhotoBadgePackagingValues.list()
                Toggle(
                    "exp_cart_photo_badge_packaging",
                    value,
                    "Карточка товара в корзине: фото, бейдж скидки и упаковка",
                    values,
                    true
                )
            }
            else -> {
                val block = this.target as AuthConsentBlock
                val links = block.links
                val isMarketing = block.isMarketing
                // Loyalty detection runs only for non-marketing blocks with at least one link.
                // Marketing blocks and empty link lists leave loyaltyIndex null.
                val loyaltyIndex: Int?
                if (!isMarketing && links.isNotEmpty()) {
                    val matches = links.mapIndexedNotNull { index, link ->
                        val url = link.url.lowercase(Locale.ROOT)
                        // The URL is checked first, and the anchor only when the URL does not
                        // match. Both are lowercased with Locale.ROOT, so the regex checks do not
                        // depend on the device locale.
                        val isLoyalty = if (LOYALTY_URL_PATH_REGEX.containsMatchIn(url)) {
                            true
                        } else {
                            LOYALTY_ANCHOR_REGEX.containsMatchIn(link.anchor.lowercase(Locale.ROOT))
                        }
                        if (isLoyalty) index else null
                    }
                    // Without a recognised loyalty link, the first of several links is treated as the loyalty one
                    loyaltyIndex = if (matches.isNotEmpty()) {
                        matches.first()
                    } else if (links.size >= 2) {
                        0
                    } else {
                        null
                    }
                } else {
                    loyaltyIndex = null
                }
                val spans = links.mapIndexed { index, link ->
                    val start = block.text.indexOf(link.anchor)
                    // In a marketing block every link is MARKETING. Example: a non-marketing block
                    // with two unrecognised links gets loyaltyIndex 0, so link 0 is
                    // LOYALTY_PROGRAM and link 1 is PERSONAL_DATA_PROCESSING. With a single
                    // unrecognised link, every span is PERSONAL_DATA_PROCESSING.
                    val kind = when {
                        isMarketing -> AuthConsentLinkKind.MARKETING
                        loyaltyIndex != null && index == loyaltyIndex -> AuthConsentLinkKind.LOYALTY_PROGRAM
                        else -> AuthConsentLinkKind.PERSONAL_DATA_PROCESSING
                    }
                    AuthConsentLinkSpan(start, start + link.anchor.length, link.url, link.title, kind)
                }
                // Anchors not found in the text are dropped
                spans.filter { it.start >= 0 }.sortedBy { it.start }
            }
        }
    }
}
