/*
 * Pairs a successful missions state with a loading flag for the catalog-mode sheet.
 */
package com.torletor.platform.startpage.startpage

data class CatalogModeBottomSheetViewState(
    val missionsViewState: MissionsViewState.Success,
    val isLoadingData: Boolean
)
