package com.lansatec.personalpromo

enum class PPOfferSource {
    Carousel
}
