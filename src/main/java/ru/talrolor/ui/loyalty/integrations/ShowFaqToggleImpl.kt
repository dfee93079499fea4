/*
 * Implements ShowFaqToggle with no body, so every member comes from the interface defaults.
 */
package ru.talrolor.ui.loyalty.integrations

import com.torletor.platform.loyalty.tutorial.ShowFaqToggle

class ShowFaqToggleImpl : ShowFaqToggle
