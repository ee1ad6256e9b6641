/*
 * Holds the one line of text shown for a list entry.
 */
package org.teldetra.learnai;

class ExampleItem {
    private String text1;

    public ExampleItem(String text1) {
        this.text1 = text1;

    }

    public String getText1() {
        return text1;
    }
}
