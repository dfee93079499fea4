/*
 * Lets the shared comment-added middleware work on the start page. Incoming comment sources are
 * kept only if their name is in ALLOWED_SOURCES. An accepted name is mapped to a ReviewSource and
 * wrapped in a ReviewCommentAdded effect.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.adapter

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.android.mvi.middleware.CommentAddedMiddleware
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

/**
 * The logger is used only by the effect lambda, to report source names that cannot be parsed.
 */
class CommentAddedMiddlewareAdapter(val logger: LentaLogger) : CommentAddedMiddleware.Adapter<StartPageEffect>(
    onCommentAddedEffect = { commentSource: String? ->
        StartPageEffect.ReviewCommentAdded(
            try {
                // A null source is turned into a string here. A null or unrecognised name then
                // makes valueOf throw, and control goes to the catch below.
                ReviewSource.valueOf(commentSource.orEmpty())
            } catch (e: Exception) {
                // The parse failure is logged before falling back, so the effect is still built.
                logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                ReviewSource.START_PAGE
            }
        )
    },
    onCommentAddedSourceFilter = { commentSource -> commentSource in ALLOWED_SOURCES }
)

/**
 * Names compared against the raw comment source; a null source is never in the set. Any name here
 * that is not a ReviewSource constant would end in the START_PAGE fallback.
 */
val ALLOWED_SOURCES = setOf("MODAL_START_PAGE", "START_PAGE")
