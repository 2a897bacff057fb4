/* Stand-in for com.google.android.gms.common.Feature (not available here): only the members this project calls. */
package com.google.android.gms.common;

public final class Feature {
    private final String name;

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
