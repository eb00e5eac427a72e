/*
 * Pairs a list of style groups, each with its own child labels, with a flat list of role labels;
 * both are plain fields with getters and setters.
 */
package com.nornedex.mediaedit.bean;

import java.util.List;

public class StyleAndRoleHolder {
    private List<StyleHolder> styles;
    private List<Label> roles;

    public List<StyleHolder> getStyles() {
        return styles;
    }

    public void setStyles(List<StyleHolder> styles) {
        this.styles = styles;
    }

    public List<Label> getRoles() {
        return roles;
    }

    public void setRoles(List<Label> roles) {
        this.roles = roles;
    }
}
