/*
 * Holds the category tiles block for display, with its tiles, a loading flag and an optional
 * network error. Tile defines its own equality, hash and text form.
 */
package com.lansatec.clubs.appdiscovery.viewstate

import com.lansatec.core.error.errors.BaseNetworkError
import kotlinx.collections.immutable.ImmutableList

data class CategoryTilesViewState(val tiles: ImmutableList<Tile>, val isLoading: Boolean, val error: BaseNetworkError?) {
  data class Tile(
    val id: String,
    val text: String,
    val imageUrl: String,
    val link: String
  ) {

    /**
     * Compares the four fields one by one, so two tiles are equal only when id, text, imageUrl and
     * link all match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tile) return false

      if (id != other.id) return false
      if (text != other.text) return false
      if (imageUrl != other.imageUrl) return false
      if (link != other.link) return false

      return true
    }

    /**
     * Mixes a fixed 1 in after id. Because the value never changes, equal tiles still get equal
     * hashes, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      // constant type id 1
      result = 31 * result + 1
      result = 31 *result  + text.hashCode()
      result = 31 * result + imageUrl.hashCode()
      result = 31 * result + link.hashCode()
      return result
    }

    override fun toString(): String =
      "Tile(id=$id, typeId=1, text=$text, imageUrl=$imageUrl, link=$link)"
  }
}
