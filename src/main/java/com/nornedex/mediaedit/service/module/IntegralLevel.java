package com.nornedex.mediaedit.service.module;

/**
 * A user's level; only its name is shown and stored.
 */
public class IntegralLevel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
