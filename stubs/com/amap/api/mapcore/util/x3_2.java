// Stand-in for the map SDK's obfuscated marker interface x3_2.
package com.amap.api.mapcore.util;

public interface x3_2 {
}
