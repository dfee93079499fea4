// Stand-in for Firebase Performance's clock, which no registry serves: the generated catalog navigation factory only takes it as a type.
package com.google.firebase.perf.util

class Clock
