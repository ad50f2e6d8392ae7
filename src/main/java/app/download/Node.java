/*
 * A singly linked entry that pairs a name with a type number.
 */
package app.download;

final class Node
{
    Node next;
    Name name;
    int type;

    private Node()
    {
    }

    Node(byte ignored)
    {
        this();
    }

}
