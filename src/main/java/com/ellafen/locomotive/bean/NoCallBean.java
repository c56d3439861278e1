/*
 * A simple name and value pair, with an empty constructor and one that sets both fields.
 */
package com.ellafen.locomotive.bean;

public class NoCallBean {
    public String name;
    public String value;

    public NoCallBean() {
    }

    public NoCallBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
