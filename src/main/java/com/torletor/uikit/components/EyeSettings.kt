package com.torletor.uikit.components

/**
 * Closed set of eye display settings: every variant gives an eye size, and the body-medium
 * variants also give a text size.
 */
sealed interface EyeSettings {

    interface BodyMedium: EyeSettings {

        val textSize: EyeTextSize

        data object Default: BodyMedium {

            override val eyeSize: EyeSize = EyeSize.DEFAULT
            override val textSize: EyeTextSize = EyeTextSize.DEFAULT
        }
    }

    data object FootnoteSemibold: EyeSettings {

        override val eyeSize: EyeSize = EyeSize.DEFAULT
    }

    val eyeSize: EyeSize
}
