// Stand-in for the map SDK's obfuscated W3_2 (a type only).
package com.amap.api.mapcore.util;

public class W3_2 {
}
