package app.common;

/** A state in the branch finder's state picker; toString gives the picker's "name;id" form. */
public class StateItem {
    /** The picker level the item belongs to (the branch finder passes 2 for states). */
    public int level;
    public String id;
    public String name;

    public StateItem(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return name + ";" + id;
    }
}
