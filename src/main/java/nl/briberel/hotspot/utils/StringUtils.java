/*
 * Treats null and zero-length text as empty; whitespace-only text is not empty.
 */
package nl.briberel.hotspot.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

}
