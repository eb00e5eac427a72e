package com.nornedex.mediaedit.bean;

/**
 * One banner page: the image resource it shows and the schema a tap acts on.
 */
public class ModuleItem {
    private int picSource;
    private String schema;

    public int getPicSource() {
        return picSource;
    }

    public void setPicSource(int picSource) {
        this.picSource = picSource;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
