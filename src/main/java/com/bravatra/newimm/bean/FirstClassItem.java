package com.bravatra.newimm.bean;

import java.util.List;

/**
 * Left column of the two-level filter popup: a filter kind and the choices under it.
 */
public class FirstClassItem {

    private int id;
    private String name;
    /**
     * These are the choices shown in the right column when this kind is picked. The list is held
     * as passed, not copied.
     */
    private List<SecondClassItem> secondList;

    public FirstClassItem(int id, String name, List<SecondClassItem> secondList) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
    }

    public int getId() {
        // The id identifies the filter kind; name is the left-column text.
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SecondClassItem> getSecondList() {
        return secondList;
    }
}
