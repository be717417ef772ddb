package Utils;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the menus of the devices from menus.xml on the class path:
 * <pre>
 *   &lt;menu name="Physical Drive"&gt;
 *     &lt;item name="NAME_KEY" desc="DESC_KEY" cmd="opcode" param="NOVALUE"/&gt;
 *     &lt;item name="---"/&gt;
 * </pre>
 * An item without cmd is no controller operation; param defaults to NOVALUE.
 */
public class Parser {

    /**
     * Built once, on first use; getInstance is synchronized, so threads share one document.
     */
    private static Parser instance = null;
    private Document document = null;

    private Parser() {
        // A missing file or a parse error is only printed; the document stays null and every
        // lookup returns null.
        try (InputStream in = Parser.class.getClassLoader().getResourceAsStream("menus.xml")) {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized Parser getInstance() {
        if (instance == null) {
            instance = new Parser();
        }
        return instance;
    }

    // the items of the named menu, or null when the file or the menu is missing
    public ArrayList<MenuItemObj> getSubMenuList(String menuName) {
        if (document == null) {
            return null;
        }
        NodeList menus = document.getElementsByTagName("menu");
        for (int i = 0; i < menus.getLength(); i++) {
            Element menu = (Element) menus.item(i);
            // The first menu with this name wins.
            if (menuName.equals(menu.getAttribute("name"))) {
                ArrayList<MenuItemObj> list = new ArrayList<MenuItemObj>();
                // Finds items at any depth below the menu, in document order.
                NodeList items = menu.getElementsByTagName("item");
                for (int j = 0; j < items.getLength(); j++) {
                    Element item = (Element) items.item(j);
                    // A missing name or desc reads as an empty string, per the DOM.
                    list.add(new MenuItemObj(item.getAttribute("name"), item.getAttribute("desc"),
                            item.hasAttribute("param") ? item.getAttribute("param") : "NOVALUE",
                            item.hasAttribute("cmd") ? item.getAttribute("cmd") : null));
                }
                return list;
            }
        }
        return null;
    }
}
