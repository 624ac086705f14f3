/*
 * The root of the help XML, with the top-level categories and topics read into one list of nodes.
 */
package help;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/** The help tree of one language, read by HelpFileLoader from assets/help/Help_<language>.xml. */
@Root(name = "help")
public class HelpContent {

    /**
     * Optional, so a file without nodes leaves the list empty rather than failing.
     */
    @ElementListUnion({
            @ElementList(entry = "category", type = HelpCategory.class, inline = true, required = false),
            @ElementList(entry = "topic", type = HelpTopic.class, inline = true, required = false)
    })
    public List<HelpNode> nodes = new ArrayList<>();
}
