package com.nornedex.mediaedit.service.module;

/**
 * An account bound to a user. User only carries the list; no member of it is read.
 */
public class BindBean {
}
