// Test-only stand-in for the native EGL binding, which cannot load on the JVM; EGLContext's static init creates it.
package com.google.android.gles_jni;

public class EGLImpl implements javax.microedition.khronos.egl.EGL {
}
