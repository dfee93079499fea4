package com.torletor.kmp.goods.reviews.list.publicstate

public enum class CommentsAllNextPage { Available, Loading, Error, End }
