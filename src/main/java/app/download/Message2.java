/*
 * Parses a wire-format message from bytes, or builds a one-question message from a name string.
 * Parsing reads the header, then walks the four sections in order using the header's counts. It
 * collects text from type 16 records in section 1 and stops at the first type 1 record, whose four
 * bytes become the stored address. Building from a string merges the name with Name.origin, wraps
 * it in a Question, and adds it to section 0 while raising that section's count.
 */
package app.download;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Message2
{

    private static final DecimalFormat decimalFormat = new DecimalFormat();

    private ByteReader reader;

    Header header;

    /**
     * The parser creates a section's list only when its count is above zero, so unused sections
     * stay null.
     */
    List[] sections;

    private byte[] address;
    /**
     * Escaped text from type 16 records in section 1, in the order met; null until the first one
     * is found.
     */
    ArrayList txtStrings;
    private Question question;

    private Message2(ByteReader reader) throws IOException
    {
        this.reader = reader;
        this.sections = new List[4];
        // The header must be read first, because its counts set how many records each section loop
        // reads.
        header = new Header(this, reader);
        loopSections:
        for (int section = 0; section < 4; section++)
        {
            int records;
            try
            {
                records = header.counts[section];
                if (records > 0)
                {
                    sections[section] = new ArrayList(records);
                }
                for (int rec = 0; rec < records; rec++)
                {
                    // Each record starts with a name, a type and another 16-bit field that is read
                    // and dropped. Section 0 entries end there, while other sections also carry a
                    // TTL, a data length and the data.
                    Name name = new Name(reader);
                    int type = reader.readShort();
                    reader.readShort();
                    byte[] address = null;
                    if (section != 0)
                    {
                        // skip the TTL
                        reader.ensureRemaining(4);
                        reader.pos++;
                        reader.pos++;
                        reader.pos++;
                        reader.pos++;
                        int length = reader.readShort();
                        if ((type == 16) && (section == 1))
                        {
                            // text starts after its length byte, which is skipped here
                            int start = ++reader.pos;
                            // length now counts only the text bytes: a 6-byte data block holding
                            // length byte 5 and "hello" copies 5 bytes. pos is not moved past the
                            // text here; the default branch below skips it.
                            length--;
                            reader.ensureRemaining(length);
                            byte[] data = new byte[length];
                            System.arraycopy(reader.data, start, data, 0, length);
                            if (txtStrings == null)
                            {
                                txtStrings = new ArrayList();
                            }
                            txtStrings.add(escapeBytes(data));
                        }
                        switch (type)
                        {
                            case 1:
                                reader.ensureRemaining(4);
                                address = new byte[4];
                                System.arraycopy(reader.data, reader.pos, address, 0, 4);
                                reader.pos += 4;
                                break;
                            case 2:
                            // These types hold a name, which is read only to move past it, and its
                            // value is dropped.
                            case 5:
                                new Name(reader);
                                break;
                            // Other data (such as the text above) is skipped to reach the next record.
                            default:
                                reader.ensureRemaining(length);
                                reader.pos += length;
                        }

                    }
                    // The first address found ends all parsing, so later records and sections are
                    // left unread and their lists stay empty or partly filled.
                    if (address != null)
                    {
                        this.address = address;
                        break loopSections;
                    }
                }
                if (this.address == null)
                {
                    continue;
                }
            }
            catch (Exception e)
            {
                // Any failure, including truncated input, is thrown to the caller, which gets no
                // partly read message.
                throw new IOException("malformed message", e);
            }
            break;
        }
    }

    public Message2(String str)
    {
        sections = new List[4];
        this.header = new Header(this);
        Name name = mergeNames(Name.fromString(str), Name.origin);
        this.question = new Question(this);
        question.name = name;
        if (sections[0] == null)
        {
            sections[0] = new LinkedList();
        }
        // The count is a 16-bit field, so going past 65535 is refused before the question is
        // added.
        if (header.counts[0] == 65535)
        {
            throw new IllegalStateException();
        }
        header.counts[0] = header.counts[0] + 1;
        sections[0].add(question);
    }

    public Message2(byte[] byteArray) throws IOException
    {
        this(new ByteReader(byteArray));
    }

    /**
     * A null search returns the name unchanged; if concatenation fails, IllegalArgumentException is
     * thrown.
     */
    private static Name mergeNames(Name name, Name search)
    {
        Name result;
        if (search != null)
        {
            try
            {
                result = Name.concatenate(name, search);
            }
            catch (Exception e)
            {
                throw new IllegalArgumentException(e);
            }
        }
        else
        {
            result = name;
        }
        return result;
    }

    private static String escapeBytes(byte[] bytes)
    {

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            int b = (bytes[i] & 0xFF);
            // Bytes outside printable ASCII 32 to 126 become a backslash plus their decimal value,
            // and quote or backslash get a backslash prefix: the bytes a, ", 10 give a\"\10.
            if (b < 32 || b >= 127)
            {
                buffer.append('\\');
                buffer.append(decimalFormat.format(b));
            }
            else
            {
                if (b == '\"' || b == '\\')
                {
                    buffer.append('\\');
                }
                buffer.append((char) b);
            }
        }
        return buffer.toString();
    }
}
