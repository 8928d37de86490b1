// Stand-in for flutter_local_notifications' obfuscated permission-result callback g_2.
package com.dexterous.flutterlocalnotifications;

public interface g_2 {
    void F();

    void T(boolean granted);
}
