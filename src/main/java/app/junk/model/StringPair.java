/*
 * Holds a key and a value string, both set by the constructor and left public.
 */
package app.junk.model;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key,String value){
        this.key = key;
        this.value = value;
    }
}
