/*
 * Turns a regex match whose groups 1 to 3 hold decimal red, green and blue into a lowercase hex
 * color, e.g. 255, 128, 0 gives #ff8000.
 */
package com.torletor.platform.profile.authorized.ui

import kotlin.text.MatchResult

private class HexColorFormatter : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        val r = match.groupValues[1].toInt()
        val g = match.groupValues[2].toInt()
        val b = match.groupValues[3].toInt()

        // padStart keeps values below 16 two digits wide, so 10 becomes 0a.
        val hr = Integer.toHexString(r).padStart(2, '0')
        val hg = Integer.toHexString(g).padStart(2, '0')
        val hb = Integer.toHexString(b).padStart(2, '0')

        return "#$hr$hg$hb"
    }
}
