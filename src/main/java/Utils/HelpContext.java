package Utils;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Help is nesessary to be bound to a HTML page.
 * To show context help is processed at two stages.
 * At the first stage, we need to have an entry point for the help.
 * All components for which the help is reachable, must implement
 * HelpInterface so the System knows which container has
 * context sensitive help. We will call these containers
 * Help Containers. Other containers of a component, which are part
 * of HTML page or don't require context help must not implement
 * HelpInterface! We can have as many Help Containers as we have required.
 * At the second stage, each Help Container must be registered
 * via registerHelp(). HelpContext is a private singleton instance,
 * accessible only through the static methods of this class.
 *
 * Important: HelpContext registers to listen only for F1 key!
 *
 */
public class HelpContext {
    /**
     * The help type values passed to GUIUtils.getLocaleSpecificDirectory; any value not listed
     * here maps to the plain docs root.
     */
    public static final byte MSM_HELP = 0x00;
    public static final byte MR_HELP = 0x01;
    public static final byte IR_HELP = 0x02;
    public static final byte NYTRO_XD_HELP = 0x03;
    
    private final static HelpContext instance = new HelpContext();
    private HashMap menuToContainer,
                    containerToMenu;

    /**
     * private constructor
     */     
    private HelpContext() {
        menuToContainer = new HashMap();
        containerToMenu = new HashMap();
    }

    /**
     * before losing container help should be unregistered
     * this is single method which removes the reference of container
     * from the container's menu and backwards too.
     */
    private void deleteFromMap(Container container) {
        if (container == null) return;
        
        // Removes both directions of the mapping, so the menu entry no longer resolves. The menu
        // item itself stays attached to the container.
        if(containerToMenu.containsKey(container))
            menuToContainer.remove(containerToMenu.remove(container));        
    }


    private void addToMap(Container container, JMenuItem menu) {
        if (container == null) return;

        containerToMenu.put(container, menu);
        menuToContainer.put(menu, container);
    }

    /**
     * Registers the container to be available for context help
     * The container must implement interface HelpInterface.
     * Then we register this container for receiving events.
     *
     * @param container which must be exposed to help
     */
    public static void registerHelp(Container container) throws HelpException {
        // Only containers that implement HelpInterface can be registered, because executeHelp
        // needs getHelpPage.
        if (!(container instanceof HelpInterface)) throw new HelpException();
        
        // A hidden menu item, never placed in a menu bar, carries the F1 accelerator. Its action
        // is how a key press reaches executeHelp.
        JMenuItem menu = new JMenuItem();
        menu.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        menu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                instance.executeHelp(actionEvent.getSource());
            }
        });
        menu.setVisible(true);

        // Each container kind gets the item where the accelerator can be picked up: JComponents
        // directly, JDialog and JFrame through their layered pane. Any other Container is still
        // mapped but receives no item.
        if (container instanceof JComponent)
            container.add(menu);
        else if (container instanceof JDialog)
            ((JDialog)container).getLayeredPane().add(menu);
        else if (container instanceof JFrame)
            ((JFrame)container).getLayeredPane().add(menu);
            
        // Registering the same container again replaces its mapping, but the old menu item stays
        // attached and keeps its own mapping.
        instance.addToMap(container, menu);
    }

    /**
     * Opposition:
     * removes the binding of container & help menu
     */
    public static void unregisterHelp(Container container) {
        instance.deleteFromMap(container);
    }
    

    /** 
     * is being the final action of context help (for that component) that
     * shows the html page (kind of a man page)
     */
    private void executeHelp(Object container) {       
        if (!(container instanceof JMenuItem)) 
            return;
        
        // A menu whose container was unregistered ends here and shows no help.
        if (!menuToContainer.containsKey(container))        // means it is not registered container
            return;

        Object object = menuToContainer.get(container);

        if (!(object instanceof HelpInterface)) 
            return;         // should never happen
            
        String a_strHtmlHelpPage = ((HelpInterface)object).getHelpPage();
        executeHelpProcess(a_strHtmlHelpPage);
    }
    
        
    /**
     * A HTML arg.
     * Starts htm process.
     */
    public static void executeHelpProcess(String a_strHtmlHelpPage) {
        String a_strHtmlHelpProcess = null;
        try {            
            String strOsType = System.getProperty("os.name").toUpperCase();
            
            // An empty or null page falls back to the main help page, msmHELP.htm.
            if (a_strHtmlHelpPage == null || 
                a_strHtmlHelpPage.trim().length() == 0) {
                    
                    System.out.println("code should not reach here - HelpContext.executeHelpProcess()");
                    System.out.println(" a_strHtmlHelpPage == null || a_strHtmlHelpPage.trim().length() == 0 ");
                    System.out.println("string html page is null");
                    
                    // os.name is upper-cased above, so a prefix check matches any Windows release.
                    if ( strOsType.startsWith( "WINDOWS" )  ) {
                        a_strHtmlHelpProcess = "starthelp.bat " + 
                                               GUIUtils.getLocaleSpecificDirectory(MSM_HELP) +
                                               " " + "msmHELP.htm";
                    }
                    else {
                        a_strHtmlHelpProcess = "./starthelp.sh " + 
                                               GUIUtils.getLocaleSpecificDirectory(MSM_HELP) + 
                                               " " + "msmHELP.htm";
                    }                
                }
            
            else {
            // General MSM help
            if (a_strHtmlHelpPage.contains("msmHELP")) {
                if ( strOsType.startsWith( "WINDOWS" )  ) {
                    a_strHtmlHelpProcess = "starthelp.bat " + 
                                           GUIUtils.getLocaleSpecificDirectory(MSM_HELP) +
                                           " " + "msmHELP.htm";
                }
                else {
                    a_strHtmlHelpProcess = "./starthelp.sh " + 
                                           GUIUtils.getLocaleSpecificDirectory(MSM_HELP) + 
                                           " " + "msmHELP.htm";
                }
            }
            
            else if (a_strHtmlHelpPage.contains("index.html")) {
                if ( strOsType.startsWith( "WINDOWS" ) ) {                    
                    a_strHtmlHelpProcess = "starthelp.bat " + 
                                           GUIUtils.getLocaleSpecificDirectory(NYTRO_XD_HELP);
                }
                else {
                    a_strHtmlHelpProcess = "./starthelp.sh " + 
                                           GUIUtils.getLocaleSpecificDirectory(NYTRO_XD_HELP);                    
                }
                
                // The command is "script folder page". Example: "./starthelp.sh
                // docs/MSM_MR_help/Languages/en page.html".
                a_strHtmlHelpProcess += " " + a_strHtmlHelpPage;
            }
                
            else if (a_strHtmlHelpPage.contains("MSM_MR")) {
                if ( strOsType.startsWith( "WINDOWS" ) ) {
                    a_strHtmlHelpProcess = "starthelp.bat " + 
                                           GUIUtils.getLocaleSpecificDirectory(MR_HELP);
                }
                else {
                    a_strHtmlHelpProcess = "./starthelp.sh " + 
                                           GUIUtils.getLocaleSpecificDirectory(MR_HELP);                    
                }
                
                a_strHtmlHelpProcess += " " + a_strHtmlHelpPage;
            }
            
            else if (a_strHtmlHelpPage.contains("MSM_IR")) {
                if ( strOsType.startsWith( "WINDOWS" ) ) {
                    a_strHtmlHelpProcess = "starthelp.bat " + 
                                           GUIUtils.getLocaleSpecificDirectory(IR_HELP);
                }
                else {
                    a_strHtmlHelpProcess = "./starthelp.sh " + 
                                           GUIUtils.getLocaleSpecificDirectory(IR_HELP);                    
                }
                
                a_strHtmlHelpProcess += " " + a_strHtmlHelpPage;
            }
                
            else if ( a_strHtmlHelpPage.contains("MSM_NYTRO_XD_") ) {
                if ( strOsType.startsWith( "WINDOWS" ) ) {
                    a_strHtmlHelpProcess = "starthelp.bat " + 
                                           GUIUtils.getLocaleSpecificDirectory(NYTRO_XD_HELP);
                }
                else {
                    a_strHtmlHelpProcess = "./starthelp.sh " +
                                           GUIUtils.getLocaleSpecificDirectory(NYTRO_XD_HELP);
                }
                
                a_strHtmlHelpProcess += " " + a_strHtmlHelpPage;
            }
            }

            // When the page matches no branch, the command is still null here; exec throws, and
            // the exception is printed and dropped.
            Runtime.getRuntime().exec(a_strHtmlHelpProcess);
            
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
