/*
 * Value-compared wrapper that identifies a listing row slot by its place id string.
 */
package com.torletor.platform.listing.android

data class CmsPlaceListingRowSlot(val placeId: String)
