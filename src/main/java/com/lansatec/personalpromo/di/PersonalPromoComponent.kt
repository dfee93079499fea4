/*
 * Declares the Dagger component that serves PersonalPromoApi, taking its provided objects from
 * PersonalPromoDependencies.
 */
package com.lansatec.personalpromo.di

import com.lansatec.personalpromo.PersonalPromoApi
import dagger.Component

@Component(dependencies = [PersonalPromoDependencies::class])
abstract class PersonalPromoComponent : PersonalPromoApi
