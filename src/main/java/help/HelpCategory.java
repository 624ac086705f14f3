/*
 * A category node of the help XML, whose child categories and topics are read into one list in
 * document order.
 */
package help;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

@Root(name = "category")
public class HelpCategory extends HelpNode {

    /**
     * Inline entries sit directly under the category element.
     */
    @ElementListUnion({
            @ElementList(entry = "category", type = HelpCategory.class, inline = true, required = false),
            @ElementList(entry = "topic", type = HelpTopic.class, inline = true, required = false)
    })
    public ArrayList<HelpNode> children = new ArrayList<>();
}
