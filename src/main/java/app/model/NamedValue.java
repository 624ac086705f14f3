/*
 * A float value tagged with a name. Equality and hash use the name only, so two instances with the
 * same name but different values are equal, and list operations such as retainAll and contains
 * match on that basis.
 */
package app.model;

public class NamedValue {
    private final float value;
    private final String name;
    public NamedValue(String name, float value) {
        this.name = name;
        this.value = value;
    }

    private String getName() {
        return this.name;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object namedValue) {
        return ((namedValue instanceof NamedValue)) && (getName().equals(((NamedValue)namedValue).getName()));

    }

    @Override
    public int hashCode() {
        return getName() == null ? 0 : getName().hashCode();
    }
}
