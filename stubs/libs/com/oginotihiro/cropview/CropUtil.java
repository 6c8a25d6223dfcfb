// Stand-in for cropview (com.oginotihiro:cropview), which no registry serves: closing streams quietly.
package com.oginotihiro.cropview;

import java.io.Closeable;
import java.io.IOException;

public class CropUtil {
    public static void closeSilently(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is being dropped
        }
    }
}
