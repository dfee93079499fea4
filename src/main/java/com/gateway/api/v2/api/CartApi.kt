package com.gateway.api.v2.api

/* 
* Пополнить тип ApiOption и в параметрах функции не указывать @Tag
 * */
interface CartApi
