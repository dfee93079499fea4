package com.torletor.kmp.goods.reviews.service

enum class ReviewSort { DATE_DESC, POSITIVE, NEGATIVE }
