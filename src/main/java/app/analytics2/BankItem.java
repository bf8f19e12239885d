package app.analytics2;

/** A bank in the branch finder's bank picker; toString gives the picker's "name;id" form. */
public class BankItem {
    public String id;
    public String name;

    public BankItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + ";" + id;
    }
}
