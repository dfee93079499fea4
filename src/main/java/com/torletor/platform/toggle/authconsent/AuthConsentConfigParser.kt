package com.torletor.platform.toggle.authconsent

import java.net.URI
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonPrimitive

/**
 * Strict parser and validator for the auth consent config JSON.
 *
 * Malformed JSON or a wrongly typed node throws. An unsupported version, a missing brand or
 * platform entry, blank text, a link that is not HTTPS to an allowlisted host, an anchor not
 * present in the text, or overlapping anchors yields null instead of content.
 */
internal object AuthConsentConfigParser {

    /**
     * Default allowed link hosts.
     */
    val DEFAULT_ALLOWED_HOSTS: Set<String> = setOf(
        "retail.example",
        "www.retail.example",
        "club.retail.example",
    )

    /**
     * Unknown keys are ignored so extra fields don't throw, but non-strict syntax such as unquoted
     * keys does.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = false
    }

    fun resolveOrThrow(raw: String, brand: AuthConsentBrand, debugHosts: Set<String>): AuthConsentContent? {
        val root = json.parseToJsonElement(raw).jsonObject
        // The version must be the JSON number 1; a quoted "1", 1.5 or a missing version all return
        // null.
        if ((root["version"] as? JsonPrimitive)?.takeIf { !it.isString }?.intOrNull != 1) return null

        // Debug hosts are lowercased but skip the bare-host filter applied to config entries
        // below.
        val allowedHosts = debugHosts.mapTo(mutableSetOf()) { it.lowercase() }
            .apply {
                // Host entries must be bare host names, without path, port, user info, query or fragment.
                root["allowedHosts"]?.jsonArray
                    ?.mapNotNull { it.jsonPrimitive.contentOrNull?.trim()?.lowercase() }
                    ?.filterTo(this) {
                        it.isNotEmpty()
                            && it.none { ch -> ch == '/' || ch == ':' || ch == '@' || ch == '?' || ch == '#' || ch.isWhitespace() }
                    }
            }

        val platform = root["brands"]?.jsonObject
            ?.get(brand.key)?.jsonObject
            ?.get("android")?.jsonObject
            ?: return null
        // A missing consent or marketing object decodes to an empty block, which then fails the
        // blank-text check.
        val model = json.decodeFromJsonElement<PlatformDto>(platform)

        // Both blocks are required, so one invalid link in either block voids the whole content.
        val consent = model.consent.validateBlock(allowedHosts, isMarketing = false) ?: return null
        val marketing = model.marketing.validateBlock(allowedHosts, isMarketing = true) ?: return null

        return AuthConsentContent(consent, marketing)
    }

    private fun BlockDto.validateBlock(
        allowedHosts: Set<String>,
        isMarketing: Boolean,
    ): AuthConsentBlock? {
        if (text.isBlank()) return null

        // Links with neither anchor nor url are skipped; any other invalid link rejects the block.
        val parsedLinks = links
            .filterNot { it.anchor.isEmpty() && it.url.isEmpty() }
            .map { linkDto ->
                if (linkDto.anchor.isEmpty() || linkDto.url.isEmpty()) return@map null
                // The anchor must appear verbatim in the text; matching is case-sensitive.
                if (!text.contains(linkDto.anchor)) return@map null

                // Only HTTPS on the default port, without user info, to an allowlisted host.
                val uri = runCatching { URI(linkDto.url) }.getOrNull() ?: return@map null
                val host = uri.host?.lowercase()
                if (!"https".equals(uri.scheme, ignoreCase = true)
                    || uri.userInfo != null
                    || (uri.port != -1 && uri.port != 443)
                    || host == null
                    || host !in allowedHosts
                ) return@map null
                AuthConsentLink(linkDto.anchor, linkDto.url, linkDto.title)
            }
        if (parsedLinks.any { it == null }) return null

        val linkList = parsedLinks.filterNotNull()
        val block = AuthConsentBlock(text, linkList, isMarketing)
        // Anchor occurrences are taken from the text itself and ordered by start, so comparing
        // adjacent ranges finds every overlap.
        val hasOverlap = linkList
            .flatMap { link -> block.exactOccurrences(link.anchor).map { it until it + link.anchor.length } }
            .sortedBy { it.first }
            .zipWithNext()
            .any { (left, right) -> right.first <= left.last }
        return block.takeIf { !hasOverlap }
    }

    @Serializable
    private data class PlatformDto(
        val consent: BlockDto = BlockDto(),
        val marketing: BlockDto = BlockDto(),
    )

    @Serializable
    private data class BlockDto(
        val text: String = "",
        val links: List<LinkDto> = emptyList(),
    )

    @Serializable
    private data class LinkDto(
        val anchor: String = "",
        val url: String = "",
        val title: String = "",
    )
}
