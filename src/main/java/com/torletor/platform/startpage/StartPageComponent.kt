/*
 * Declares a factory contract that returns the Dagger-generated start page subcomponent
 * implementation directly.
 */
package com.torletor.platform.startpage

import com.torletor.platform.startpage.di.`DaggerStartPageComponent$StartPageSubComponentImpl` as StartPageSubComponentImpl

interface StartPageComponent {

    interface Factory {

        fun create(): StartPageSubComponentImpl
    }
}
