/*
 * Contract for a class scanner that takes an Android Context and offers a matching clear call.
 */
package app.scan;

import android.content.Context;

import java.util.List;

public interface ScanProvider {
    List<ClassScanResult> scan(Context context);

    void clear(Context context);
}
