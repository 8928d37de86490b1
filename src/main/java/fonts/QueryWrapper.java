/*
 * Runs a content query by Uri, projection and arguments; close ends its use.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor query(Uri contentUri, String[] projection, String[] selectionArgs);

    void close();
}
