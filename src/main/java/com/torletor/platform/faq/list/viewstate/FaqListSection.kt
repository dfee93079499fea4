/*
 * Groups a titled section's questions for the sectioned FAQ list layout.
 */
package com.torletor.platform.faq.list.viewstate

data class FaqListSection(
    val title: String,
    val questions: List<FaqListQuestion>,
)
