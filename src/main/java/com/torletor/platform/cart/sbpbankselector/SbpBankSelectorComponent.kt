/*
 * Dependency graph for the bank selector, built per screen from its arguments.
 */
package com.torletor.platform.cart.sbpbankselector

interface SbpBankSelectorComponent {
    interface Factory {
        fun create(arguments: SbpBankSelectorArguments): SbpBankSelectorComponent
    }
}
