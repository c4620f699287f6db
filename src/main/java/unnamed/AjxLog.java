/*
 * Logs type and content as one info line tagged by source.
 */
package unnamed;

import android.util.Log;

public class AjxLog {
    public static void record(String source, String type, String content) {
        Log.i(source, type + ": " + content);
    }
}
