// Stand-in for Flutter's obfuscated PlatformView e_2.
package io.flutter.plugin.platform;

import android.view.View;

public interface e_2 {
    View getView();
}
