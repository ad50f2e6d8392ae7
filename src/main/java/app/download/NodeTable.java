package app.download;

public final class NodeTable
{

    // The hashtable buckets

    Node[] buckets;

    {
        // Every table starts with 17 empty bucket slots.
        buckets = new Node[17];
    }

}
