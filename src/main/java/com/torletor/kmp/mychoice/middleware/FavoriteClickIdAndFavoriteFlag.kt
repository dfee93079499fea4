/*
 * For a favorites click, looks up the clicked goods in state and returns its id paired with its
 * current favorite flag.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.goods

internal class FavoriteClickIdAndFavoriteFlag : (MyChoiceStoreEffect.Public, MyChoiceState) -> Pair<String, Boolean?>? {

    override fun invoke(effect: MyChoiceStoreEffect.Public, state: MyChoiceState): Pair<String, Boolean?>? {
        val favoritesClick = effect.effect as MyChoiceEffect.Input.Favorites.Click
        // The whole pair is null when no goods matches the clicked id, while the flag inside a
        // pair may itself be null.
        return state.goods(favoritesClick.goodsId)?.let { it.id to it.isFavorite }
    }
}
