package com.bravatra.newimm.bean;

/**
 * Right column of the two-level filter popup: one choice.
 */
public class SecondClassItem {

    private int id;
    /**
     * The id identifies the choice; name is the text SecondClassAdapter shows.
     */
    private String name;

    public SecondClassItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
