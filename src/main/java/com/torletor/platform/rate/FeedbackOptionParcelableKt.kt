/*
 * Copies a FeedbackOption's id, title and icons into its parcelable form.
 */
package com.torletor.platform.rate

import com.torletor.platform.rate.api.data.entity.FeedbackOption

fun FeedbackOption.toParcelable() = FeedbackOptionParcelable(
    id = this.id,
    title = this.title,
    icons = this.icons,
)
