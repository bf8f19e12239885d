package app.analytics2;

/** A city in the branch finder's city picker; toString gives the picker's "name;id" form. */
public class CityItem {
    /** The picker level the item belongs to (the branch finder passes 4 for cities). */
    public int level;
    public String id;
    public String name;

    public CityItem(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return name + ";" + id;
    }
}
