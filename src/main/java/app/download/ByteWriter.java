/*
 * Appends big-endian 16-bit values to a growable byte buffer, where position marks the next free
 * byte. Each write range-checks the value, then grows the buffer before storing.
 */
package app.download;

public final class ByteWriter
{

    byte[] buffer;
    int position;
    private int mark;

    {
        buffer = new byte[32];
        position = 0;
        mark = -1;
    }

    private ByteWriter()
    {
    }

    public ByteWriter(byte ignored)
    {
        this();
    }

    static void checkRange(long value, int bits)
    {
        // Throws IllegalArgumentException for negative values and for values of 1L << bits or more.
        if (value < 0 || value >= (1L << bits)) throw new IllegalArgumentException();
    }

    final void ensureCapacity(int addedBytes)
    {
        int availableBytes = buffer.length - position;
        if (availableBytes >= addedBytes) return;
        // The buffer doubles, or grows to the exact need if doubling is too small: length 32 at
        // position 31 with 2 bytes added gives 64.
        int newSize = buffer.length * 2;
        if (newSize < position + addedBytes) newSize = position + addedBytes;
        byte[] newBuffer = new byte[newSize];
        System.arraycopy(buffer, 0, newBuffer, 0, position);
        buffer = newBuffer;
    }

    public final void writeShort(int value)
    {
        checkRange(value, 16);
        ensureCapacity(2);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) (value & 0xFF);
    }

}
