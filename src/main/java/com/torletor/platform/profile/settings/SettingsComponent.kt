package com.torletor.platform.profile.settings

interface SettingsComponent {

    /**
     * isOpenBottomSheet is fixed when the component is created.
     */
    interface Factory {
        fun create(isOpenBottomSheet: Boolean): SettingsComponent
    }
}
