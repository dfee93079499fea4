/*
 * Composable wrapper that forwards to the profile favourite-categories CMS slot.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.Composable

@Composable
private fun FavoriteCategoriesCmsPlaceSlot() {
    ProfileFavoriteCategoriesCmsPlaceSlot()
}
