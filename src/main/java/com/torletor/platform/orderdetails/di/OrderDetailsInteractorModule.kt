/*
 * Declares OrderDetailsInteractorModule as an empty class with no members.
 */
package com.torletor.platform.orderdetails.di

class OrderDetailsInteractorModule
