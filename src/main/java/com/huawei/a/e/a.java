/*
 * Keeps one process-wide Store, reached as a().f(). Its two values start as empty strings, and
 * each setter replaces the stored value.
 */
package com.huawei.a.e;

/**
 * Process-wide store; f() holds the cached AOAID (n, k) and GUID (o, l).
 */
public class a {
    private static final a INSTANCE = new a();
    private final Store store = new Store();

    public static a a() {
        return INSTANCE;
    }

    public Store f() {
        return store;
    }

    public static class Store {
        private String aoaid = "";
        private String guid = "";

        public String n() {
            return aoaid;
        }

        public String o() {
            return guid;
        }

        public void k(String aoaid) {
            this.aoaid = aoaid;
        }

        public void l(String guid) {
            this.guid = guid;
        }
    }
}
