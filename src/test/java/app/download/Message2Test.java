/*
 * Tests wire-format message parsing and building. A hand-built response with compression pointers
 * must yield its address and TXT text, and a truncated copy must fail. A query built from a name
 * must hold that name. Malformed or oversized names must be rejected.
 */
package app.download;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class Message2Test
{
    /** Ints become single bytes, strings their Latin-1 bytes. */
    static byte[] bytes(Object... parts)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts)
        {
            if (p instanceof String) out.writeBytes(((String) p).getBytes(StandardCharsets.ISO_8859_1));
            else out.write((Integer) p);
        }
        return out.toByteArray();
    }

    @Test
    public void readsTxtAndAddressThroughPointersAndBuildsAQuery() throws Exception
    {
        // The 12-byte header has id 0x1234, one question and two answers. The question name sits
        // at offset 12, so both answers reuse it through the pointer 0xC0 12. The TXT data length
        // 65 holds one string of length 64: three bytes, byte 10, then sixty x's.
        byte[] response = bytes(0x12, 0x34, 0x81, 0x80, 0, 1, 0, 2, 0, 0, 0, 0,
            7, "example", 3, "com", 0, 0, 1, 0, 1,
            0xC0, 12, 0, 16, 0, 1, 0, 0, 0, 60, 0, 65, 64, "hi\"", 10, "x".repeat(60),
            0xC0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 1, 2, 3, 4);
        Message2 m = new Message2(response);
        Field address = Message2.class.getDeclaredField("address");
        address.setAccessible(true);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) address.get(m));
        // The quote comes back preceded by a backslash, and byte 10 as a backslash followed by its
        // decimal value.
        assertEquals(List.of("hi\\\"\\10" + "x".repeat(60)), m.txtStrings);
        assertEquals(0x1234, m.header.getId());
        // Dropping the last two bytes cuts the address record short.
        assertThrows(IOException.class, () -> new Message2(Arrays.copyOf(response, response.length - 2)));
        // 65536 does not fit in a 16-bit field.
        assertThrows(IllegalArgumentException.class, () -> new ByteWriter((byte) 0).writeShort(65536));

        Message2 q = new Message2("example.com");
        assertEquals(1, q.header.counts[0]);
        Name name = ((Question) q.sections[0].get(0)).name;
        assertArrayEquals(bytes(7, "example", 3, "com"), name.labels);
        // Counted absolute even though "example.com" has no trailing dot.
        assertTrue(name.absolute);
    }

    @Test
    public void badNamesFail() throws Exception
    {
        // Label "a", then a pointer to offset 0. The first jump passes, since 0 is below the
        // pointer's offset 2. Reading "a" again meets the same pointer, whose target 0 is not
        // below the new bound 0, so it throws.
        byte[] loop = bytes(1, "a", 0xC0, 0);
        byte[] label = new byte[64];
        label[0] = 63;
        // Five 63-byte labels. After three, 192 bytes are held, and the fourth would need 192 + 63
        // + 2 = 257 bytes, past 255.
        byte[] tooLong = new byte[5 * 64 + 1];
        for (int i = 0; i < 5; i++) System.arraycopy(label, 0, tooLong, i * 64, 64);
        // The other cases: 0xC0 0xC0 points forward to offset 192, beyond its own offset 0; "ab"
        // falls one byte short of length 3; a lone 0xC0 lacks its second pointer byte.
        for (byte[] wire : Arrays.asList(loop, bytes(0xC0, 0xC0), bytes(3, "ab"), bytes(0xC0), tooLong))
        {
            assertThrows(IOException.class, () -> new Name(new ByteReader(wire)));
        }
        Name half = Name.fromString(String.join(".", Collections.nCopies(2, "a".repeat(63))));
        // Each half is 128 bytes. Half plus root gives 129, which is allowed, but half plus that
        // gives 256, which with the zero byte exceeds 255.
        assertThrows(IOException.class, () -> Name.concatenate(half, Name.concatenate(half, Name.origin)));
    }
}
