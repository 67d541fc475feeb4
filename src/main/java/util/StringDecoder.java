/*
 * Non-instantiable holder of one static method, decode, whose result never depends on its
 * arguments.
 */
package util;

/**
 * Decoder of the plug-in's hidden strings. It decodes nothing here: every call returns an empty string.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return "";
    }
}
