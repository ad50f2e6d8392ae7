/*
 * Reads big-endian unsigned values from a byte array and moves pos forward. Each read checks
 * against limit first, so a short buffer raises IOException before pos changes.
 */
package app.download;

import java.io.IOException;

public final class ByteReader
{

    byte[] data;
    int pos;
    int limit;
    int mark;
    int markLimit;

    public ByteReader(byte[] data)
    {
        super();
        this.data = data;
        pos = 0;
        limit = this.data.length;
        mark = -1;
        markLimit = -1;
    }

    public final int readByte() throws IOException
    {
        ensureRemaining(1);
        // Masking with 0xFF turns a signed byte such as -1 into 255.
        return data[pos++] & 0xFF;
    }

    final void ensureRemaining(int need) throws IOException
    {
        if (need > (limit - pos)) throw new IOException();
    }

    public final int readShort() throws IOException
    {
        ensureRemaining(2);
        return ((data[pos++] & 0xFF) << 8) + (data[pos++] & 0xFF);
    }

}
