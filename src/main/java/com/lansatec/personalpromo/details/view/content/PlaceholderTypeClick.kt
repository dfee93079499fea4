package com.lansatec.personalpromo.details.view.content

import com.torletor.platform.listing.android.ListingViewState

internal class PlaceholderTypeClick() : (ListingViewState.Placeholder.Type) -> Unit {
  /**
   * The type is ignored, so placeholder clicks do nothing here.
   */
  override fun invoke(type: ListingViewState.Placeholder.Type) {
  }
}
