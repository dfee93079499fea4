/*
 * One selectable server environment with its URL and a selection flag.
 */
package com.torletor.platform.developersettings.datasource.data

data class ChooseServerItem(
    val environmentName: String,
    val environmentUrl: String,
    val isSelected: Boolean
)
