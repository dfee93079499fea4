package com.torletor.kmp.goods.reviews.service

enum class ReviewReaction { LIKE, DISLIKE }
