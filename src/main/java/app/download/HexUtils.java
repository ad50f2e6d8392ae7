/*
 * Converts byte arrays to lowercase hexadecimal text.
 */
package app.download;

final class HexUtils
{
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    private static final char[] urlSafeAlphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-".toCharArray();

    public static String toHex(byte[] bytes)
    {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            // The high nibble comes first, two characters per byte, so 0xAB becomes "ab" and an
            // empty array gives an empty string.
            hex.append(hexDigits[(bytes[i] & 0xf0) >>> 4]);
            hex.append(hexDigits[bytes[i] & 0x0f]);
        }
        return hex.toString();
    }

}
