package com.torletor.kmp.profile.data

import com.gateway.api.v1.LoyaltyCategory

// A category counts as empty when every field still holds its default value.
fun LoyaltyCategory.isEmptyCategory(): Boolean =
    id.isEmpty() && title.isEmpty() && imageUrl.isEmpty() &&
        pageId.isEmpty() && (loyaltyCashback == null || loyaltyCashback == 0f)
