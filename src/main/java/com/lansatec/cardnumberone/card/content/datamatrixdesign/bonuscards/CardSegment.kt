package com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards

enum class CardSegment {
    DEFAULT,
    PRO
}
