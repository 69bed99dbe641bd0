/*
 * Decodes bytes into a String with the named charset.
 */
package util;

import java.nio.charset.Charset;

public class FileUtils {

    public static String readString(byte[] data, String charset) {
        return new String(data, Charset.forName(charset));
    }
}
