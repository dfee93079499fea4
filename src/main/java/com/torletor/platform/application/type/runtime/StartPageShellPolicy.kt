/*
 * Exposes one flag telling whether the shell start page is enabled.
 */
package com.torletor.platform.application.type.runtime

interface StartPageShellPolicy {
    val isShellStartPageEnabled: Boolean
}
