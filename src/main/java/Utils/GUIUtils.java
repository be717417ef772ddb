package Utils;

import GUI.MainFrame;

import Wizard.ConfigWizard.GUIData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * This is a utility class, which consists of some static methods that are used
 * through out our GUI. For easier maintenance and re-use, some methods are
 * consolidated here.
 *
 * This class consists of pure static methods and can be used as following:
 * <pre>
 *      GUIUtils.setDefault();
 *      GUIUtils.getDefaultFont();
 * </pre>
 */
public class GUIUtils {
    
    /*
     * This method is for setting a default value for JComboBox.
     * The default value is now only Integer for JComboBox.
     */
    public static void setDefault( JComponent c, Object defValue ) {
        // Only a JComboBox whose first item is a GUIData is handled; other components and other
        // item types are ignored, and defValue must then be an Integer or the cast throws.
        if ( c instanceof JComboBox ) {
            JComboBox cb = (JComboBox)c;
            if ( cb.getItemCount() > 0 && cb.getItemAt(0) instanceof GUIData ) {
                int def = ((Integer)defValue).intValue();
                setDefaultValueToJComboBoxFromGUIData( cb, def );
            }
        }
    }
    
    /*
     * This method will check items of GUIData in JComboBox to set
     * the default index for JComboBox.
     */
    public static void setDefaultValueToJComboBoxFromGUIData( JComboBox cb,
            int defaultValue ) {
        // Selects the first item whose flag equals defaultValue; if none matches, the current
        // selection is left as it is. Every item must be a GUIData or the cast throws.
        for ( int i=0; i<cb.getItemCount(); i++ ) {
            GUIData data = (GUIData)cb.getItemAt(i);
            if ( defaultValue == data.flag ) {
                cb.setSelectedIndex(i);
                break;
            }
        }
    }
    
    /*
     * This will return the default font for certain component
     */
    public static Font getDefaultFont( int heightForJPanel,
             String fontFamily, int defaultFontSize, Component c ) {
        
        // The font is always bold and the search below changes only its size.
        Font defaultFont = new Font( fontFamily, Font.BOLD, defaultFontSize );

        //find out the real height of this font
        //In the following as long as heightForJPanel == height of defaultFont,
        //we will return the defaultFont.
        //Otherwise find out the font we want.
        int height = c.getFontMetrics(defaultFont).getHeight();

        // Steps the size one point at a time until the rendered height fits heightForJPanel.
        // Example: a 12 pt font 16 px high against a target of 14 moves down to 11, 10, and so on
        // until the height is 14 or less.
        if ( heightForJPanel != height ) {
            int fontSize = defaultFont.getSize();

            if ( heightForJPanel < height ) {
                //if font-height is too high, we use the smaller font figure out
                //keep finding out a new font, until we reach the height we want.
                while ( heightForJPanel < height ) {
                    // The height shrinks as the size shrinks; if no positive size fits, this keeps
                    // stepping into zero and negative sizes.
                    defaultFont = new Font( fontFamily, Font.BOLD, --fontSize );
                    height = c.getFontMetrics(defaultFont).getHeight();
                }
            } else {
                //in the reverse, if font-height is too low, we use the
                //bigger font if its height is still not bigger than expected
                int heightSave = 0;

                // Grows while the height still fits. heightSave keeps the last size that fit, so
                // the size that first overshoots is dropped. Example: 12 fits and 13 is too tall,
                // so heightSave ends at 12.
                while ( heightForJPanel >= height ) {
                    heightSave = fontSize++;
                    defaultFont = new Font( fontFamily, Font.BOLD, fontSize );
                    height = c.getFontMetrics(defaultFont).getHeight();
                }

                // Rebuild with the last size that fit, because defaultFont now holds the one that
                // overshot.
                defaultFont = new Font( fontFamily, Font.BOLD, heightSave );
            }
        }

        return defaultFont;
    }
    
    /*
     * HELP PAGES ARE LOCALIZED, THIS METHOD WILL RETURN THE
     * HELP PAGES DIRECTORY OF THE CURRENT LOCALIZED CONTEXT
     * BEHAVIOR OF THIS METHOD
     *		IF LOCALIZATION DIRECTORIES EXISTS  WILL RETURN THAT DIRECTORY ,OTHERWISE
     *		LOOK FOR AN ENGLISH VERSION ,IF SUCH DIRECTORY EXISTS ,WILL RETURN ITS LOCATION
     *		OTHERWISE JUST RETURN THE BASIC EXTENSION OF THE HELP FILES FOR THE TYPE SPECIFIED
     *
     *	ARGUMENTS :
     *		type: type of help files, see HelpContext.MSM_HELP etc.
     */
    public static String getLocaleSpecificDirectory(byte type) {
        // Help types without a subfolder of their own, MSM_HELP among them, use the plain docs
        // folder.
        String extension = "";
        if (type == HelpContext.MR_HELP) {
            extension = "docs" + File.separator + "MSM_MR_help";
        } else if (type == HelpContext.IR_HELP) {
            extension = "docs" + File.separator + "MSM_IR_help";
        } else if (type == HelpContext.NYTRO_XD_HELP) {
            extension = "docs" + File.separator + "MSM_NYTRO_XD_help";
        } else {
            extension = "docs";
        }

        
        String languagesDir = File.separator + "Languages" + File.separator;
        
        // Only the language code is used, so every country shares one folder, except Chinese,
        // which adds the country (zh-TW and zh-CN, for example) so each script gets its own
        // folder.
        String language = java.util.Locale.getDefault().getLanguage();
        //enable Display of multi-language for Traditional and Simplified Chinese
        //by workig around the locals long enough to let help work ,this is done
        //ONLY for chinese language codes ,for other codes the old way will be used
        if (language.equals(java.util.Locale.CHINESE.getLanguage())) {
            language = language + "-" + java.util.Locale.getDefault().getCountry();
        }

        //TRY OUT A DIRECTORY WITH LOCALE
        if (!new File(("." + File.separator + extension + languagesDir + language)).exists()) {
            // Falls back to English when no folder exists for the current locale.
            language = "en";
        }

        //STILL DIRECTOPRY IS NOT THERE ,SIMPLY RETURN WITHOUT ATTACHING ANYTHING
        if (!(new File("." + File.separator + extension + languagesDir + language).exists())) {
            // Returns the help root alone, without a Languages subpath, when even the English
            // folder is missing.
            return extension;
        }
        // Example: MR_HELP with an existing German folder gives docs/MSM_MR_help/Languages/de,
        // with the platform separator in each place.
        extension += languagesDir + language;
        
        
        return extension;
    }
    
    /*
     * Add a listener to JComboBox to change its tooltip text
     */
    public static void addItemListeningToolTip( JComboBox jcb ) {
        // Sets the tooltip to the current selection once, because the listener only fires on later
        // changes.
        if ( jcb.getSelectedItem() != null ) {
            jcb.setToolTipText( jcb.getSelectedItem().toString() );
        }
        
        jcb.addItemListener(
            new ItemListener() {
                public void itemStateChanged( ItemEvent e ) {
                    // The source is taken from the event, so one listener instance serves
                    // whichever combo box fired it.
                    JComboBox jcb = (JComboBox)e.getSource();
                    if ( jcb.getSelectedItem() != null ) {
                        jcb.setToolTipText( jcb.getSelectedItem().toString() );
                    }
                }
            }
        );
    }
    
        /*
     * This method is for setting a default value for JCheckBox.
     */
    public static void setDefaultValueToJCheckboxFromGUIData( JCheckBox c,
            boolean value ) {
        // The box is enabled only when it starts selected, so an unchecked box cannot be checked
        // by the user.
        c.setSelected( value );
        c.setEnabled( value );
    }
    
    public static void centerDialogOnScreen( Window dialog ) {
        centerDialogOnScreen( dialog, null );
    }
    
    public static void centerDialogOnScreen( Window dialog, Container owner ) {
        if ( owner != null ) {
            // Centres on the owner's position as its parent reports it. When the dialog is larger
            // than the owner, the offset goes negative and the dialog is placed left of or above
            // the owner.
            dialog.setLocation( owner.getLocation().x +
                 (owner.getWidth() - dialog.getWidth()) / 2,
                     owner.getLocation().y +
                     (owner.getHeight() - dialog.getHeight()) / 2 );
        } else {
            // Without an owner, the dialog is centred on the screen size held by MainFrame.
            dialog.setLocation( (MainFrame.SCREEN_SIZE.width - dialog.getWidth()) / 2,
                     (MainFrame.SCREEN_SIZE.height - dialog.getHeight()) / 2 );
        }
    }
}
