/*
 * Factory turning combo details arguments into a subcomponent, plus a marker interface that the
 * combo details view model implements.
 */
package com.torletor.platform.combo.combodetails

import com.torletor.platform.combo.`DaggerComboComponent$ComboDetailsSubComponentImpl` as ComboDetailsSubComponentImpl

interface ComboDetailsComponent {

    interface Factory {
        fun create(arguments: ComboDetailsArguments): ComboDetailsSubComponentImpl
    }

    interface ViewModel
}
