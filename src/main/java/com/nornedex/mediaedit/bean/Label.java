package com.nornedex.mediaedit.bean;

/**
 * One selectable label, such as a role, a style or a plan.
 */
public class Label {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
