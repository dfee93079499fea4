/*
 * Wraps a newly fetched search hint string in a Fetched effect, so the result goes back into the
 * home effect stream.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.main.home.mvi.effects.CustomSearchHintEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect

internal class GetCustomSearchHintFetchedMapper : Function1<String, HomeEffect> {

    override fun invoke(newHint: String): HomeEffect = CustomSearchHintEffect.Fetched(newHint)
}
