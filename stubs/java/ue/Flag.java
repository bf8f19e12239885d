// Stand-in for a Play services measurement flag (obfuscated in the AARs): a named long value.
package ue;

public final class Flag {
    public final String name;
    public final long value;

    public Flag(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
