/*
 * Dagger entry point for the combo listing screen, whose factory returns the subcomponent
 * implementation imported as ComboListingSubComponentImpl.
 */
package com.torletor.platform.combo.combolisting

import com.torletor.platform.combo.`DaggerComboComponent$ComboListingSubComponentImpl` as ComboListingSubComponentImpl
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Компонент отображения списка доступных комбо
 */
interface ComboListingComponent {

    interface ViewModel

    @Subcomponent.Factory
    fun interface Factory {
        fun create(
            @BindsInstance arguments: ComboListingArguments
        ): ComboListingSubComponentImpl
    }
}
