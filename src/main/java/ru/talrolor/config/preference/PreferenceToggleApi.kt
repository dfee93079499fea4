package ru.talrolor.config.preference

interface PreferenceToggleApi {
    fun containsKey(key: String): Boolean
    /**
     * This overload may return null even with a default; the Boolean one cannot.
     */
    fun getToggleValue(key: String, defaultValue: String): String?
    fun getToggleValue(key: String, defaultValue: Boolean): Boolean
    fun setToggleValue(key: String, value: String)
    fun removeToggleValue(key: String)
}
