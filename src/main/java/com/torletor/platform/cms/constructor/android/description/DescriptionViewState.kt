/*
 * Immutable input for Description: HTML text, line limit, and the label's visibility and title.
 */
package com.torletor.platform.cms.constructor.android.description

import com.torletor.uikit.components.HtmlString

data class DescriptionViewState(
    val text: HtmlString,
    val descriptionMaxLines: Int,
    val buttonVisible: Boolean,
    val buttonTitle: String,
)
