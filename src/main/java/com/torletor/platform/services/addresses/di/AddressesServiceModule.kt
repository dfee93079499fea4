/*
 * Declares an empty public class with no members or logic.
 */
package com.torletor.platform.services.addresses.di

public class AddressesServiceModule
