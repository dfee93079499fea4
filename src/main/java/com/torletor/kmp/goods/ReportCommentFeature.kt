/*
 * Contract for a factory that builds report-comment models from a screen config, with an explicit
 * close.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentConfig
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentModel

/**
 * Фабрика [ReportCommentModel].
 */
interface ReportCommentFeature {
    fun createModel(screenConfig: ReportCommentConfig, params: Set<*>): ReportCommentModel
    fun close()
}
