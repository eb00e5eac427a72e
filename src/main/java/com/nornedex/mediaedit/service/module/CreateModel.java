package com.nornedex.mediaedit.service.module;

/**
 * Answer to a create or change request: the server's message and, for a create, the new id.
 */
public class CreateModel extends ObjectModel<CreateModel.Created> {

    public static class Created {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
