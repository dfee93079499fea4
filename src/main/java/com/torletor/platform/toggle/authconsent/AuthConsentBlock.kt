/*
 * Holds consent text with its links, and lazily works out the character ranges where link anchors
 * appear. spans gathers hits from exactOccurrences, drops overlaps and tags each span using
 * AuthConsentLinkKind.fromUrl.
 */
package com.torletor.platform.toggle.authconsent

@ConsistentCopyVisibility
data class AuthConsentBlock internal constructor(
    val text: String,
    val links: List<AuthConsentLink>,
    val isMarketing: Boolean,
) {
    /**
     * Built on first read without locking. Example: "terms of use" and "terms" both start at 4;
     * the longer one sorts first and sets lastEnd to 16, so "terms" at 4 is skipped.
     */
    val spans: List<AuthConsentLinkSpan> by lazy(LazyThreadSafetyMode.NONE) {
        // Keep non-overlapping anchor occurrences, preferring the earliest and then the longest anchor.
        val result = links.asSequence()
            .flatMap { link -> exactOccurrences(link.anchor).map { start -> link to start } }
            .sortedWith(compareBy({ it.second }, { 0 - (it.first.anchor.length) }))
            .fold(Triple(0, ArrayList<Pair<AuthConsentLink, Int>>(), -1)) {
                (lastEnd, accepted, _), (link, start) ->
                if (start < lastEnd) Triple(lastEnd, accepted, -1)
                else Triple(start + link.anchor.length, accepted.also { it += link to start }, start)
            }.second
        result.map { (link, start) ->
            AuthConsentLinkSpan(
                start,
                start + link.anchor.length,
                link.url,
                link.title,
                AuthConsentLinkKind.fromUrl(link.url),
            )
        }.sortedBy { it.start }
    }

    /**
     * Each search resumes at the previous hit's end, so "aa" in "aaaa" gives 0 and 2.
     */
    internal fun exactOccurrences(anchor: String): Sequence<Int> {
        var from = 0
        return generateSequence {
            val hit = text.indexOf(anchor, from)
            if (hit < 0) null else hit.also { from = hit + anchor.length }
        }
    }
}
