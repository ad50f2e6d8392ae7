/*
 * Holds one question's name together with the message it belongs to.
 */
package app.download;

import java.io.Serializable;

public final class Question implements Serializable, Cloneable
{
    final Message2 message;

    public Question(Message2 message)
    {
        super();
        this.message = message;

    }
    Name name;
}
