package sdk.agent.base.util.helper;

import android.content.Context;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the list of social agents: an XML file in the assets whose root holds one element per agent.
 */
public final class AgentListLoader {
    private AgentListLoader() {
    }

    /** Each agent element of the file as XML text; empty when the file can't be read. */
    public static List<String> loadAgentNames(Context context, String path) {
        List<String> agents = new ArrayList<>();
        try (InputStream in = context.getAssets().open(path)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    StringWriter out = new StringWriter();
                    TransformerFactory.newInstance().newTransformer()
                            .transform(new DOMSource(nodes.item(i)), new StreamResult(out));
                    agents.add(out.toString());
                }
            }
        } catch (Exception e) {
            Logger2.warn("AgentListLoader", "no agent list at " + path + ": " + e);
        }
        return agents;
    }
}
