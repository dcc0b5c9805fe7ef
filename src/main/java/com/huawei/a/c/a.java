package com.huawei.a.c;

/**
 * Identifiers of one app or device, as gathered by com.huawei.a.d.c: a() the primary id after the
 * provider's transform, b() and c() the further ids and d() the flags of the enabled ids.
 */
public class a {
    private final String primaryId;
    private final String transformedId;
    private final String secondaryId;
    private final int enabledFlags;

    public a(String primaryId, String transformedId, String secondaryId, int enabledFlags) {
        this.primaryId = primaryId;
        this.transformedId = transformedId;
        this.secondaryId = secondaryId;
        this.enabledFlags = enabledFlags;
    }

    public String a() {
        return primaryId;
    }

    public String b() {
        return transformedId;
    }

    public String c() {
        return secondaryId;
    }

    public int d() {
        return enabledFlags;
    }
}
