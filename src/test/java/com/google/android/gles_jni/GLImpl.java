// Test-only stand-in for the native GL binding, which cannot load on the JVM; EGL10.EGL_NO_CONTEXT creates one.
package com.google.android.gles_jni;

public class GLImpl implements javax.microedition.khronos.opengles.GL {
}
