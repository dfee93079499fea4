/*
 * What the text widget shows: its name and description state.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.state.DescriptionState

data class TextUi(
    val name: String,
    val descriptionState: DescriptionState,
)
