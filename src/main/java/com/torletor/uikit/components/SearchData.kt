/*
 * Models each state of a search bar as a closed hierarchy. A read-only bar reacts to taps and
 * appears either as a preview with optional scan and microphone actions or as a result with back
 * and clear actions. An editable bar carries the text field state, focus control and input
 * callbacks.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.torletor.uikit.LocalAppColors

sealed class SearchData {

    /**
     * The text is exposed through the abstract property, which each concrete subclass overrides
     * with its own constructor value.
     */
    sealed class NotEditable(
        text: String,
        open val onClick: () -> Unit
    ) : SearchData() {

        abstract val text: String

        /**
         * Both click flags default to true here, while WithBackButton turns both off by default.
         */
        open val isClickEnabled: Boolean = true

        open val isClickIndicationEnabled: Boolean = true

        sealed class Preview(
            text: String,
            override val onClick: () -> Unit
        ) : NotEditable(text, onClick) {

            data class NoScanButton(
                override val text: String,
                override val onClick: () -> Unit
            ) : Preview(text, onClick)

            data class WithScanButton(
                override val text: String,
                override val onClick: () -> Unit,
                val onScanClick: () -> Unit
            ) : Preview(text, onClick)

            data class WithScanAndMicrophoneButtons(
                override val text: String,
                override val onClick: () -> Unit,
                val onScanClick: () -> Unit,
                val onMicrophoneClick: () -> Unit
            ) : Preview(text, onClick)
        }

        sealed class Result(text: String, override val onClick: () -> Unit) : NotEditable(text, onClick) {

            /**
             * This is null by default in WithBackButton, so a visible clear button does not imply
             * that a clear handler exists.
             */
            abstract val onClearClick: (() -> Unit)?

            abstract val showClearButton: Boolean

            data class WithBackButton(
                override val text: String,
                override val onClick: () -> Unit,
                val onBackClick: () -> Unit,
                override val isClickEnabled: Boolean = false,
                override val isClickIndicationEnabled: Boolean = false,
                override val showClearButton: Boolean = true,
                override val onClearClick: (() -> Unit)? = null
            ) : Result(text, onClick)
        }
    }

    /**
     * Optional parts default to a text keyboard, no back action and a no-op focus listener.
     */
    data class Editable(
        val textFieldValue: TextFieldValue,
        val onValueChange: (TextFieldValue) -> Unit,
        val placeholder: PlaceholderData,
        val keyboardType: KeyboardType = KeyboardType.Text,
        val isLoading: Boolean,
        val focusRequester: FocusRequester,
        val onBackClick: (() -> Unit)? = null,
        val onClearClick: () -> Unit,
        val onDone: () -> Unit,
        val onFocusChanged: (Boolean) -> Unit = {}
    ) : SearchData() {

        class PlaceholderData(
            val placeholderText: String,
            val placeholderColor: @Composable () -> Color = { LocalAppColors.current.textSecondary }
        )
    }
}
