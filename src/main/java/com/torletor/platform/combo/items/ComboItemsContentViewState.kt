/*
 * Pairs the combo card states with whether the adult check passed.
 */
package com.torletor.platform.combo.items

import java.util.ArrayList

data class ComboItemsContentViewState(
    val items: ArrayList<ComboItemViewState>,
    val isAdultCheckPassed: Boolean
)
