/*
 * Lazily builds one component from its dependencies using double-checked locking. init must run
 * before provide, because provide throws IllegalStateException while the component is still null.
 */
package com.lansatec.feature.api

open class DoubleCheckContainer<T : Component, D : Dependencies>(private val initializer: (D) -> T) {

  @Volatile
  private var component: T? = null

  fun init(depends: D) {
    if (component == null) {
      synchronized(this.javaClass) {
        if (component == null) {
          component = initializer.invoke(depends)
        }
      }
    }
  }

  fun provide(): T {
    return checkNotNull(component)
  }
}
