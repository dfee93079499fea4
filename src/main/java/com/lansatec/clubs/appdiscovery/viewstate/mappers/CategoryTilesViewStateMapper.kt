/*
 * Maps the category tiles substate to its view state, copying loading and error as they are and
 * turning each widget item into a Tile.
 */
package com.lansatec.clubs.appdiscovery.viewstate.mappers

import com.lansatec.clubs.appdiscovery.mvi.substates.CategoryTilesState
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState
import kotlinx.collections.immutable.toImmutableList

object CategoryTilesViewStateMapper : (CategoryTilesState) -> CategoryTilesViewState {
  override fun invoke(state: CategoryTilesState): CategoryTilesViewState {
    return with(state) {
      CategoryTilesViewState(
        tiles = widget.items.map {
          // The item's name becomes the tile text and a null image becomes an empty imageUrl. The
          // order of items is kept.
          CategoryTilesViewState.Tile(
            id = it.id,
            text = it.name,
            imageUrl = it.image.orEmpty(),
            link = it.deeplink
          )
        }.toImmutableList(),
        isLoading = isLoading,
        error = error
      )
    }
  }
}
