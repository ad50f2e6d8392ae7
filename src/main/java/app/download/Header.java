/*
 * Holds a message header made of a 16-bit id, flags and four section counts, either read in that
 * order from a ByteReader or started empty for a new message. The id is picked at random the first
 * time it is asked for. clone copies id, flags and counts into a new header for the same owner.
 */
package app.download;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

public final class Header implements Cloneable
{

    final Message2 owner;
    private Random random;
    int[] counts;
    private int flags;
    private int id;

    public Header(Message2 message)
    {
        this.owner = message;
        this.random = new SecureRandom();
        this.counts = new int[4];
        this.flags = 0;
        this.id = -1;
    }

    private Header(Message2 message, int id)
    {
        this(message);
        this.id = id;
    }

    Header(Message2 message, ByteReader source) throws IOException
    {
        this(message, source.readShort());
        this.flags = source.readShort();
        for (int i = 0; i < counts.length; i++)
        {
            counts[i] = source.readShort();
        }
    }

    public final int getId()
    {
        int currentId = id;

        if (currentId >= 0)
        {
            return currentId;
        }
        synchronized (this)
        {
            if (id < 0)
            {
                // nextInt(65535) yields 0 to 65534. The second check under the lock keeps two
                // racing callers from picking different ids.
                id = random.nextInt(65535);
            }
            return id;
        }
    }


    @Override
    public final Object clone()
    {
        Header result = new Header(owner);
        result.id = id;
        result.flags = flags;
        System.arraycopy(counts, 0, result.counts, 0, counts.length);
        return result;
    }
}
