/*
 * Holds the selected rating index passed to the feedback dependency graph.
 */
package com.torletor.platform.lentapay.feedback

data class LentaPayFeedbackArguments(
    val indexOfSelectedRating: Int
)
