/*
 * Plain holder of a title and an abbreviation. Equality depends only on the abbreviation, and the
 * text form is the title.
 */
package com.fenvevik.reveal.models;

public class State {
    private String title;
    private String abbreviation;

    public State(String title, String abbreviation) {
        this.title = title;
        this.abbreviation = abbreviation;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof State) {
            // Titles are ignored, so State("A","X") equals State("B","X"); any argument that is
            // not a State gives false through Object identity.
            return ((State) obj).abbreviation.equals(this.abbreviation);
        }

        return super.equals(obj);
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getTitle() {
        return title;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
