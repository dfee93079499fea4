package com.torletor.platform.cms.constructor.android

/**
 * Sealed интерфейс, представляющий пользовательские события.
 */
sealed interface UiEvent {

    /** События виджета описания. */
    sealed interface DescriptionEvent : UiEvent {

        /**
         * A data object, so every click event is one shared instance with no payload.
         */
        data object Clicked : DescriptionEvent

        data class HasVisualOverflow(val hasVisualOverflow: Boolean) : DescriptionEvent
    }
}
