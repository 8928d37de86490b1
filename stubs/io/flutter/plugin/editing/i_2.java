// Stand-in for Flutter's obfuscated text-input target type i_2.
package io.flutter.plugin.editing;

public enum i_2 {
    NO_TARGET,
    FRAMEWORK_CLIENT,
    VIRTUAL_DISPLAY_PLATFORM_VIEW,
    PHYSICAL_DISPLAY_PLATFORM_VIEW
}
