/*
 * Declares a class with no members, annotations or constructor parameters.
 */
package com.lansatec.subscriptions.di

class SubscriptionEntryModule
