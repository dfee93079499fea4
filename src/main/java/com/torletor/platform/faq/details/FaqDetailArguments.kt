/*
 * Parcelable arguments for the FAQ detail screen: its title, its HTML-or-link content and whether
 * the ask-question button is shown.
 */
package com.torletor.platform.faq.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaqDetailArguments(
    val title: String,
    val content: FaqDetailArgumentsContent,
    val isAskQuestionButtonVisible: Boolean,
) : Parcelable
