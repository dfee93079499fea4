/*
 * Shows a field's raw text through PhoneFormatter's mask and pairs the formatted string with the
 * matching offset mapping. The cursor then moves over the masked text while the field's own value
 * stays unformatted.
 */
package com.lansatec.core.ui.phone

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberVisualTransformation(private val showPrefixNine: Boolean = true) :
    VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {

        return TransformedText(
            AnnotatedString(
                PhoneFormatter.formatPhone(
                    text.text,
                    showPrefixNine
                )
            ),
            PhoneFormatter.offsetMapping(showPrefixNine)
        )
    }
}
