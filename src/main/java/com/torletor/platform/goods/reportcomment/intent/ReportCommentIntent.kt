/*
 * Intents fed into the report-comment logic: reason text edits and send.
 */
package com.torletor.platform.goods.reportcomment.intent

sealed interface ReportCommentIntent {
    data class ReasonChanged(val text: String) : ReportCommentIntent // ввод текста
    data object Send : ReportCommentIntent // клик «Отправить»
}
