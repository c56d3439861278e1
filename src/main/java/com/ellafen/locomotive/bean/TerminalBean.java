/*
 * Pairs a display text, content, with a value and an int tag; toString prints all three fields.
 */
package com.ellafen.locomotive.bean;

public class TerminalBean {

    public String content;

    public String value;

    public int tag;

    public TerminalBean() {
    }

    /**
     * tag is not set here, so it stays 0.
     */
    public TerminalBean(String content, String value) {
        this.content = content;
        this.value = value;
    }

    @Override
    public String toString() {
        return "TerminalBean{" +
                "content='" + content + '\'' +
                ", value='" + value + '\'' +
                ", tag=" + tag +
                '}';
    }
}
