/*
 * Turns interactor state into what the screen draws. The URL and loading flag pass straight
 * through. A non-null error code selects a title and subtitle: the connection texts for the listed
 * codes and generic texts for any other code.
 */
package com.torletor.platform.main.webview

import com.torletor.platform.main.webview.mvi.WebViewState
import com.torletor.platform.main.webview.mvi.WebViewViewState

internal class WebViewMappers : (WebViewState) -> WebViewViewState {

    override fun invoke(state: WebViewState): WebViewViewState {
        // For example, errorCode -2 with isLoading true gives the no-internet texts with both
        // showsError and showsPage true. errorCode -8 with isLoading false gives the generic texts
        // and hides the page.
        return WebViewViewState(
            url = state.url,
            // -11, -2 and -5 are WebView error codes shown as a connection problem
            errorTitle = when (state.errorCode) {
                null -> null
                -11, -2, -5 -> ERROR_NO_INTERNET
                else -> ERROR_SOMETHING_WENT_WRONG
            },
            errorSubtitle = when (state.errorCode) {
                null -> null
                -11, -2, -5 -> CHECK_CONNECTION_HINT
                else -> ERROR_RELOAD_PAGE_HINT
            },
            showsError = state.errorCode != null,
            showsPage = state.errorCode == null || state.isLoading,
            isLoading = state.isLoading
        )
    }

    companion object {
        private const val ERROR_NO_INTERNET = "Нет соединения с интернетом"
        private const val ERROR_SOMETHING_WENT_WRONG = "Произошла ошибка"
        private const val ERROR_RELOAD_PAGE_HINT =
            "Не удалось загрузить данные. Попробуйте обновить страницу"
        private const val CHECK_CONNECTION_HINT =
            "Проверьте подключение и попробуйте обновить страницу"
    }
}
