package cn.net.dorrifen.cm.client.util;

public class StringUtil {

    /**
     * True for null or blank text.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty();
    }
}
