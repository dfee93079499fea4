package com.lansatec.personalpromo.list.view.content

typealias ItemClickListener<T> = (item: T, index: Int) -> Unit

typealias OnClick = () -> Unit
