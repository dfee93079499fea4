package injection

import dagger.Module

@Module
class CouponsAnalyticsModule
