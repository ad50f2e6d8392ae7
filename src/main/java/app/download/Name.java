package app.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A domain name, kept as its labels in wire form: each a length byte (1..63) and its bytes, without
 * the final zero byte. With that zero byte a name takes at most 255 bytes.
 */
final class Name
{
    /** The root name: no labels, absolute. */
    static final Name origin = new Name(new byte[0], true);

    final byte[] labels;
    final boolean absolute;

    private Name(byte[] labels, boolean absolute)
    {
        this.labels = labels;
        this.absolute = absolute;
    }

    /**
     * Reads a name in wire form. A length byte with its two top bits set starts a 14-bit pointer to
     * an earlier offset whose labels complete the name; reading then goes on after the first
     * pointer's two bytes. Truncated data, a pointer loop or a name past 255 bytes throw.
     */
    Name(ByteReader in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int resume = -1;
        // Each pointer must go before the previous target (the first, before itself), so no loop.
        int bound = Integer.MAX_VALUE;
        for (int length = in.readByte(); length != 0; length = in.readByte())
        {
            if ((length & 0xC0) == 0xC0)
            {
                int target = ((length & 0x3F) << 8) | in.readByte();
                bound = Math.min(bound, in.pos - 2);
                if (target >= bound) throw new IOException("name pointer loop at offset " + target);
                if (resume < 0) resume = in.pos;
                bound = target;
                in.pos = target;
                continue;
            }
            if (length > 63) throw new IOException("bad label length " + length);
            in.ensureRemaining(length);
            if (out.size() + length + 2 > 255) throw new IOException("name longer than 255 bytes");
            out.write(in.data, in.pos - 1, length + 1);
            in.pos += length;
        }
        if (resume >= 0) in.pos = resume;
        this.labels = out.toByteArray();
        this.absolute = true;
    }

    /** Dotted text such as "example.com"; a trailing dot makes it absolute, and "." is the root. */
    static Name fromString(String text)
    {
        if (text.equals(".")) return origin;
        boolean absolute = text.endsWith(".");
        String body = absolute ? text.substring(0, text.length() - 1) : text;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String label : body.split("\\.", -1))
        {
            byte[] bytes = label.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0 || bytes.length > 63) throw new IllegalArgumentException("bad label in " + text);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        if (out.size() + 1 > 255) throw new IllegalArgumentException("name longer than 255 bytes: " + text);
        return new Name(out.toByteArray(), absolute);
    }

    /** The first name's labels followed by the second's; absolute if the second is. */
    static Name concatenate(Name prefix, Name suffix) throws IOException
    {
        int size = prefix.labels.length + suffix.labels.length;
        if (size + 1 > 255) throw new IOException("name longer than 255 bytes");
        byte[] labels = Arrays.copyOf(prefix.labels, size);
        System.arraycopy(suffix.labels, 0, labels, prefix.labels.length, suffix.labels.length);
        return new Name(labels, suffix.absolute);
    }
}
