// Stand-in for the map SDK's obfuscated resource interface c0_2.
package com.amap.api.mapcore.util;

public interface c0_2 {
}
