package com.melmevio.ui.hpf;

/**
 * What was typed into one field (by its arg name) of a method the user left.
 */
class ArgValue {
    final ApplyInputFragment fragment;
    private final String name;
    private final String value;

    ArgValue(ApplyInputFragment fragment, String name, String value) {
        this.fragment = fragment;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
