package com.torletor.kmp.root.services

interface SelectorBrand
