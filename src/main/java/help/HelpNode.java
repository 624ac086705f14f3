package help;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

import java.io.Serializable;

/**
 * One entry of the help tree: a category or a topic. Nodes travel between help screens as
 * Serializable intent extras.
 */
public abstract class HelpNode implements Serializable {

    @Element(name = "title")
    private String title;

    /** Null shows the node always; "KEY-NO" shows it only while KEY is off. */
    @Attribute(name = "featureFlag", required = false)
    public String featureFlag;

    public String getTitle() {
        return title;
    }
}
