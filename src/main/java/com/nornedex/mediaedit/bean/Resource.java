package com.nornedex.mediaedit.bean;

/**
 * A file registered with the server after it is uploaded. content is the storage key with a
 * leading slash, type 3 is audio, and size is the length in whole seconds.
 */
public class Resource {
    private String content;
    private int type;
    private String author;
    private int size;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
