/*
 * Mutable pair of two public strings, a key and a value.
 */
package org.ixvitro.notebook.Utils;

public final class KeyValue{
    public String key;
    public String value;
    public KeyValue(String key,String value){
        this.key=key;
        this.value=value;
    }
}
