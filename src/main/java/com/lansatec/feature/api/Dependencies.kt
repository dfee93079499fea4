package com.lansatec.feature.api

interface Dependencies
