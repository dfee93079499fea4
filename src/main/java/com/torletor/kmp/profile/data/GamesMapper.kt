/*
 * Turns the games list into profile games and keeps only entries whose activity is marked active.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.GamesResponseInner
import com.torletor.kmp.profile.repository.ProfileGame

internal class GamesMapper : Mapper<List<ProfileGame>, List<GamesResponseInner>> {
    override fun map(input: List<GamesResponseInner>): List<ProfileGame> {
        // Inactive games are removed before mapping, so the result can be shorter than the input.
        return input.filter {
            it.activity.active
        }.map {
            // The banner supplies both the icon, from its background, and the game link.
            ProfileGame(
                code = it.code,
                iconUrl = it.banner.background,
                gameUrl = it.banner.url,
            )
        }
    }
}
