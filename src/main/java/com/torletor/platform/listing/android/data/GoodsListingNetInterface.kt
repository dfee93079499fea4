/*
 * Declares an empty interface, so implementers must provide nothing.
 */
package com.torletor.platform.listing.android.data

interface GoodsListingNetInterface
