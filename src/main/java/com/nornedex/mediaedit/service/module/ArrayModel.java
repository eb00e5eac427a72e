package com.nornedex.mediaedit.service.module;

import java.util.List;

/**
 * An answer whose data is a plain, unpaged list.
 */
public class ArrayModel<T> extends ObjectModel<List<T>> {
}
