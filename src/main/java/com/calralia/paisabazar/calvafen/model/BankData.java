/*
 * Holds a public list of bank entries, each carrying a logo, a name and a color string.
 */
package com.calralia.paisabazar.calvafen.model;

import java.util.ArrayList;

public class BankData {
    public ArrayList<BankItem> bankItems;

    public class BankItem {
        public String logo;
        public String name;
        public String color;
    }
}
