/*
 * Supplies localized UI strings, icons, event messages and status messages from three property
 * sets. Each set is loaded lazily on its first lookup and then kept in a static field for the life
 * of the process. UI strings come from a per-language resource file under ./Languages, with an
 * English fallback and then a working-directory fallback. Event and status messages come from the
 * class path. Small helpers also split mnemonic markers out of labels and trim NUL-terminated byte
 * strings.
 */
package Utils;

import GUI.VivaldiStartupDialog;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.ImageIcon;

public class Resource {

    /**
     * Null until the first getString call or an explicit loadResource, which replaces it with a
     * new, possibly empty, set.
     */
    private static Properties properties = null;
    /**
     * Filled on first use from a class-path file chosen by OEM_TYPE.
     */
    private static Properties mfiStatProperties = null;
    private static Properties eventProperties = null;
    
    /**
     * The file name embeds OEM_TYPE, so an OEM_TYPE of 2561 loads resource2561.ini. A missing key
     * yields null.
     */
    public static String getString(String key) {
        if(properties==null) 
            loadResource("resource"+VivaldiStartupDialog.OEM_TYPE+".ini");
        return properties.getProperty(key);
    }

    public static String getEvtString(String key) {
        if(eventProperties==null) 
            loadEvtMsg();
        return eventProperties.getProperty(key);
    }
    
    public static String getString(String key, String defaultValue) {
        if(properties==null) 
            loadResource("resource"+VivaldiStartupDialog.OEM_TYPE+".ini");
        return properties.getProperty(key,defaultValue);
    }

    /**
     * The key's value is an image path resolved through the system class loader. Null is returned
     * only when the key itself has no value.
     */
    public static ImageIcon getImage(String key) {
        String imagePath = getString(key);
        if(imagePath==null) 
            return null;
        else
            return new ImageIcon(
                Toolkit.getDefaultToolkit().getImage(
				ClassLoader.getSystemResource(imagePath)));
    }

    /**
     * With a default supplied, null comes back only if defaultValue is also null.
     */
    public static ImageIcon getImage(String key, String defaultValue) {
        String imagePath = getString(key, defaultValue);
        if(imagePath==null) 
            return null;
        else
            return new ImageIcon(
                Toolkit.getDefaultToolkit().getImage(
                ClassLoader.getSystemResource(imagePath)));
    }

    /**
     * The text is cut just after the first NUL and then trimmed, and trim also drops the NUL.
     * Example: bytes "AB\0CD" give "AB\0", which trims to "AB". Null or empty input gives "".
     */
    public static String zeroTrim(byte bytes[]) {
        if(bytes == null || bytes.length <= 0) 
            return "";
        String s = new String(bytes);
        if (s == null || s.length() <= 0) 
            return "";
        for (int i=0; i<s.length(); i++) {
            if (s.charAt(i) == '\0') 
                return s.substring(0,i+1).trim();
        }
        return s.trim();
    }


    public static boolean isLocaleSupportedForOEM() {
        //FOR THIS OEM ONLY CERTAIN LOCALES ARE SUPPORTED
        //THIS METHOD WILL TAKE CARE OF THIS SITUATION
	    Locale l = java.util.Locale.getDefault();
	    // Only OEM_TYPE 2561 is restricted. For it the accepted languages are en, es, de and fr,
	    // since GERMANY and FRANCE carry the same language codes as GERMAN and FRENCH. Every other
	    // OEM type accepts any locale.
	    if ( VivaldiStartupDialog.OEM_TYPE == 2561 )
	    { 	
			if(
					(l.getLanguage().equals(java.util.Locale.ENGLISH.getLanguage()))||
					(l.getLanguage().equals("es"))||
					(l.getLanguage().equals(java.util.Locale.GERMAN.getLanguage()))||
					(l.getLanguage().equals(java.util.Locale.GERMANY.getLanguage()))||
					(l.getLanguage().equals(java.util.Locale.FRANCE.getLanguage()))||
					(l.getLanguage().equals(java.util.Locale.FRENCH.getLanguage()))
		      )
			   return true;
			else
			   return false;
        }//end of if check for OEM
        else return true;
    }//end of method
    
    public static void loadResource(String fileName) {
        properties = new Properties();
        String languagesDir = "."+File.separator+"Languages"+File.separator;
        String language = java.util.Locale.getDefault().getLanguage();
            
        //enable Display of multi-language for Traditional and Simplified Chinese
        //by workig around the locals long enough to let help work ,this is done
        //ONLY for chinese language codes ,for other codes the old way will be used
        if(language.equals(java.util.Locale.CHINESE.getLanguage()))
            language = language+"-"+java.util.Locale.getDefault().getCountry();

        // The lookup path is ./Languages/<language>/<fileName>. If that file is absent, the en
        // folder is used instead without checking that it exists.
        String languageDir = language+File.separator;
        if(!new File(languagesDir+languageDir+fileName).exists()) 
            languageDir = "en"+File.separator;
    
        try (FileInputStream in = new FileInputStream(languagesDir+languageDir+fileName)) {
            properties.load(in);
        }catch(Exception e){
            // If the chosen file cannot be opened or parsed, resource71244.ini in the working
            // directory is tried. If that also fails, the set stays empty and every getString
            // lookup returns null or its default.
            try (FileInputStream in = new FileInputStream("resource71244.ini")) {
                properties.load(in);
            } catch(Exception e1) {
            }
        }
    }
    
    
    /**
     * a_strString must not be null. Only the first '(' and first ')' are used, so any later
     * brackets stay in the returned text.
     */
    public static String[] getResourceMnemonic(String a_strString ) {
        String[] arrString = null;
        
        // Runs when a '(' comes before a ')'. Example: "Sa(v)e" gives {"Save", "v"}.
        if(a_strString.indexOf("(") != -1 && a_strString.indexOf(")") > a_strString.indexOf("("))
        {
            arrString = new String[2];
            arrString[1] = a_strString.substring( a_strString.indexOf("(") + 1, a_strString.indexOf(")") );
            arrString[0] = a_strString.substring(0, a_strString.indexOf("(")) + a_strString.substring( a_strString.indexOf("(") + 1, a_strString.indexOf(")") ) + a_strString.substring( a_strString.indexOf(")") + 1 );
        }
        else
        {
            arrString = new String[1];
            arrString[0] = a_strString;
        } 
        return arrString;
    }
    
    public static String[] getStringWithMnemonic( String a_strString )
    {
        String[] arrString = new String[2];
        
        arrString[0] = "";
        arrString[1] = "";
        
        if( a_strString == null || a_strString.length() == 0  ) 
            return  arrString;
        
        
        // A label starting with '[' gives two empty strings, even if more text follows.
        if( a_strString.indexOf("[") == 0 )
            return  arrString;
        
        // The marker must be exactly one character in brackets at the very end. Example: "Save[v]"
        // has length 7, with ']' at 6 and '[' at 4, giving mnemonic "v" and text "Save". Under a
        // non-English default locale the text becomes "Save(v)". "Save[ab]" fails the test and is
        // returned whole with an empty mnemonic.
        if( a_strString.lastIndexOf("]") == a_strString.length() - 1 && a_strString.lastIndexOf("[") == a_strString.length() - 3 ) {
            arrString[1] = a_strString.substring( a_strString.length() - 2, a_strString.length() - 1 );
            arrString[0] = a_strString.substring( 0, a_strString.length() - 3 );
            
            if( !  java.util.Locale.getDefault().getLanguage().equalsIgnoreCase("en") )
                arrString[0] += "(" + arrString[1] + ")";
        }
        else
            arrString[0] = a_strString;
        
        return arrString;
    }
    
    public static String getMfiStatString(String key) {
        // The file is chosen by OEM_TYPE on the first call only, and later calls reuse the loaded
        // set. The .csv file is parsed in java.util.Properties format.
        if(mfiStatProperties == null)
            if ( VivaldiStartupDialog.OEM_TYPE == 2561 )
                loadMfiStatResource("MfiStatMsgDell-en.csv");
            else
                loadMfiStatResource("MfiStatMsgGen-en.csv");
        return mfiStatProperties.getProperty(key);
    }

    public static String getMfiStatString(String key, String defaultValue) {
        if(mfiStatProperties == null) 
            if ( VivaldiStartupDialog.OEM_TYPE == 2561 )
                loadMfiStatResource("MfiStatMsgDell-en.csv");
            else
                loadMfiStatResource("MfiStatMsgGen-en.csv");
        return mfiStatProperties.getProperty(key,defaultValue);
    }

    /**
     * Reads the named file from the thread's context class loader and replaces any earlier status
     * set.
     */
    public static void loadMfiStatResource(String fileName) {
        mfiStatProperties = new Properties();

        try (InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName)) {
            mfiStatProperties.load(is);
        }catch (IOException e1) {
            System.out.println("Caught exception inside getContextClassLoader.");
        }
    }

    /**
     * On failure the event set stays empty. The canonical path of MR_Events.properties in the
     * working directory is then printed to help find where the file was expected.
     */
    public static void loadEvtMsg() {    
        eventProperties = new Properties();
        try (InputStream is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("MR_Events.properties")) {
            eventProperties.load(is);
        } catch(Exception e1) {
			try {
			System.out.println("Problem in loading file MR_Events.properties");
			try {
				File f = new File("MR_Events.properties");
				System.out.println(f.getCanonicalPath());
			}
			catch(Exception exp) {
				System.out.println("Got Exception again");
			}   
			} catch(Exception e2) {}
        }
    }
    
}
