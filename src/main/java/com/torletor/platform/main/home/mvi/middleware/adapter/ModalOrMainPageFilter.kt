/*
 * Accepts only the exact, case-sensitive sources "MODAL_MAIN_PAGE" and "MAIN_PAGE". Null or any
 * other string gives false.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

class ModalOrMainPageFilter : (String?) -> Boolean {
    override fun invoke(source: String?) =
        source == "MODAL_MAIN_PAGE" || source == "MAIN_PAGE"
}
