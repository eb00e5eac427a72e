package com.nornedex.mediaedit.service.module;

import java.util.List;

/**
 * One page of a paged list. A page shorter than the requested pageSize is the last one.
 */
public class ListModel<T> extends ObjectModel<ListModel.Page<T>> {

    public static class Page<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
