/*
 * Single entry point that returns the concrete default review features: creating a comment,
 * listing all comments and reporting a comment.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.goods.reviews.complaint.DefaultReportCommentFeature
import com.torletor.kmp.goods.reviews.create.DefaultCommentCreateFeature
import com.torletor.kmp.goods.reviews.list.DefaultCommentsAllFeature

/** Точка создания фичей отзывов. */
interface GoodsFactory {
    fun createCommentCreate(): DefaultCommentCreateFeature
    fun createCommentsAll(): DefaultCommentsAllFeature
    fun createReportComment(): DefaultReportCommentFeature
}
