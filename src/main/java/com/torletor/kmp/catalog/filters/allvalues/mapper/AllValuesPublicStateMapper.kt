package com.torletor.kmp.catalog.filters.allvalues.mapper
