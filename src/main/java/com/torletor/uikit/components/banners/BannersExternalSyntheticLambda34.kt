/*
 * Stores one of two composable calls behind a single Function2 so the stored call can be replayed
 * with a new Composer. Each constructor fixes kind and fills the shared fields with its own
 * argument types. invoke casts those fields back according to kind, so every field must be filled
 * by the constructor that matches the kind, or the casts fail.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.torletor.platform.loyalty.categories.CategoriesScreenContentKt
import com.torletor.platform.loyalty.categories.CategoriesViewState
import com.torletor.platform.loyalty.categories.CategoryItem

class BannersExternalSyntheticLambda34 : Function2<Composer, Int, Unit> {

    // 0: banner media content, otherwise: category content.
    val kind: Int
    /**
     * This holds a BannerMediaOverride for kind 0 or a CategoriesViewState for kind 1. The item
     * field likewise holds a String or a CategoryItem.
     */
    val model: Any?
    val item: Any?
    val painter: Painter
    /**
     * This holds a Modifier for kind 0 and a State for kind 1.
     */
    val modifierOrState: Any?
    val callback: Function1<*, *>
    /**
     * This holds a ComposableLambdaImpl for kind 0 and a MutableState for kind 1.
     */
    val content: Any?
    val changed: Int

    constructor(bannerMediaOverride: BannerMediaOverride, str: String, painter: Painter, modifier: Modifier, function1: Function1<*, *>, composableLambdaImpl: ComposableLambdaImpl, changed: Int) {
        this.kind = 0
        this.model = bannerMediaOverride
        this.item = str
        this.painter = painter
        this.modifierOrState = modifier
        this.callback = function1
        this.content = composableLambdaImpl
        this.changed = changed
    }

    /**
     * The parameters are stored in the same slot order that CategoryContent expects, so state
     * lands in modifierOrState and mutableState lands in content.
     */
    constructor(categoriesViewState: CategoriesViewState, categoryItem: CategoryItem, state: State<*>, painter: Painter, mutableState: MutableState<*>, function1: Function1<*, *>, changed: Int) {
        this.kind = 1
        this.model = categoriesViewState
        this.item = categoryItem
        this.modifierOrState = state
        this.painter = painter
        this.content = mutableState
        this.callback = function1
        this.changed = changed
    }

    override fun invoke(composer: Composer, force: Int) {
        // Only the two constructors set kind, to either 0 or 1, so the else branch is reached only
        // for category content.
        when (kind) {
            0 -> {
                // Both branches OR 1 into the stored mask before calling updateChangedFlags, and
                // the force argument is never read.
                val changedFlags = updateChangedFlags(changed or 1)
                BannersKt.BannerMediaContent(model as BannerMediaOverride, item as String, painter, modifierOrState as Modifier, callback, content as ComposableLambdaImpl, composer, changedFlags)
            }
            else -> {
                val changedFlags = updateChangedFlags(changed or 1)
                CategoriesScreenContentKt.CategoryContent(model as CategoriesViewState, item as CategoryItem, modifierOrState as State<*>, painter, content as MutableState<*>, callback, composer, changedFlags)
            }
        }
    }
}
