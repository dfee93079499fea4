/*
 * Probes once whether an OpenGL ES 2 context can be created on the default EGL display, and keeps
 * the answer for the life of the process. isEglAvailable runs the probe under the object's lock,
 * so concurrent first callers probe only once, and any Throwable from the probe counts as false.
 * checkEglImpl initializes the display, picks one ES2 window config and creates a context it then
 * destroys; each return after a successful eglInitialize terminates the display.
 */
package com.torletor.platform.receivemethod.map

import android.opengl.EGL14
import android.opengl.EGLConfig

/**
 * Проверяет доступность EGL: удаётся ли создать контекст OpenGL ES 2.
 *
 * Результат кэшируется в static переменной.
 */
object EglCompatChecker {

    private var cachedResult: Boolean? = null

    @Synchronized
    fun isEglAvailable(): Boolean {
        // Both true and false are cached, so a failed probe is never retried.
        cachedResult?.let { return it }

        val result = try {
            checkEglImpl()
        } catch (_: Throwable) {
            false
        }
        cachedResult = result
        return result
    }

    private fun checkEglImpl(): Boolean {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == null) return false

        // The major and minor versions go into throwaway arrays, since only success matters here.
        if (!EGL14.eglInitialize(display, IntArray(1), 0, IntArray(1), 0)) return false

        // These are key/value pairs ended by EGL_NONE: a config must support ES2 rendering and
        // window surfaces.
        val attribs = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE,
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, numConfigs, 0)) {
            EGL14.eglTerminate(display)
            return false
        }
        // The call can succeed yet match nothing, so a zero count also fails.
        if (numConfigs[0] == 0) {
            EGL14.eglTerminate(display)
            return false
        }

        val config = configs[0]
        if (config == null) {
            EGL14.eglTerminate(display)
            return false
        }
        val contextAttribs = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE,
        )
        val context = EGL14.eglCreateContext(
            display,
            config,
            EGL14.EGL_NO_CONTEXT,
            contextAttribs,
            0
        )

        // The context only proves that creation works, so it is destroyed at once.
        return if (context != null && context != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            true
        } else {
            EGL14.eglTerminate(display)
            false
        }
    }
}
