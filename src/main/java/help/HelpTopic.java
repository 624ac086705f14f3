package help;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

@Root(name = "topic")
public class HelpTopic extends HelpNode {

    /** Ids end in the lowercase language key, for example "c8216350_en-us". */
    @Attribute(name = "id")
    public String topicId;

    @ElementList(name = "keywords", entry = "keyword", required = false)
    public List<String> keywords;

    /** The topic's HTML page, shown by the help screen. */
    @Element(name = "content", data = true, required = false)
    public String contentPath;

    @Attribute(name = "deepLink", required = false)
    public String deepLink;
}
