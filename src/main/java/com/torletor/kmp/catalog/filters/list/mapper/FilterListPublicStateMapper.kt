package com.torletor.kmp.catalog.filters.list.mapper
