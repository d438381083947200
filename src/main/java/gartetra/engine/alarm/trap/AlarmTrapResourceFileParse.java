/*
 * Loads and saves the alarm trap forwarding settings: a flag, a destination address and a level,
 * each kept as the value attribute of one child of a root element in an XML file. The shared
 * instance from getInstance reads the file once when it is created, through setTrapForwardInfo and
 * getResourceFileDocumentPath, and keeps the three strings for the getters. updateDocument builds
 * a new Document of the same shape from given strings, and getResourceFileWriter opens the same
 * file for writing. Neither of them changes the cached fields, which change only when
 * setTrapForwardInfo runs again. getDocument reads XML from a plugin bundle entry instead of the
 * file system.
 */
package gartetra.engine.alarm.trap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.logging.Logger;

import gartetra.application.GarteTraPlugin;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.osgi.framework.Bundle;

public class AlarmTrapResourceFileParse {
	/**
	 * updateDocument writes the same names that setTrapForwardInfo reads, so changing one of these
	 * changes both the read format and the write format.
	 */
	private static final String XML_FILE_VALUE          = "value";
	private static final String ROOT				    = "root";				
	private static final String ALARM_TRAP_FLAG			= "alarm_trap_flag";
	private static final String TRAP_SEND_ADDRESS	    = "alarm_trap_send_address";
	private static final String ALARM_TRAP_LEVEL   	    = "alarm_trap_level";
		
	/**
	 * Raw attribute strings from the file: null until a load succeeds, and never parsed or checked
	 * here.
	 */
	private String alarmTrapFlag;
	private String serverAddress;
	private String alarmTrapLevel;
	
	/**
	 * Static, but reassigned by each constructor call and by updateDocument, each time to the
	 * logger named after this class.
	 */
	private static Logger logger = null; 
	
	public AlarmTrapResourceFileParse() {
		super();
		logger = Logger.getLogger(this.getClass().getName() );
		// Loading here means the singleton's getters reflect the file as it was on the first
		// getInstance call.
		setTrapForwardInfo();
	}
	
	public void setTrapForwardInfo() {
		Document doc = getResourceFileDocumentPath(AlarmTrapPreference.ALARM_TRAP_CONF_FILE);
		// The document is null when the file is missing or cannot be parsed. In that case the
		// fields keep their earlier values, which are null on the first load.
		if ( doc == null ) {
			logger.severe("Resource File Doc null ");
			return;
		}
		
		try {
			Element root        = doc.getRootElement();
			Element alarmTrapFlagEl = root.getChild(ALARM_TRAP_FLAG);
			Element alarmSendAddressEl   = root.getChild(TRAP_SEND_ADDRESS);		
			Element alarmTrapLevelEl  = root.getChild(ALARM_TRAP_LEVEL);
			
			// If an element is missing, its dereference throws and the rest of the block is
			// skipped. With no address element, for example, the flag gets its new value while the
			// address and level keep their earlier ones.
			alarmTrapFlag    = alarmTrapFlagEl.getAttributeValue(XML_FILE_VALUE);
			serverAddress    = alarmSendAddressEl.getAttributeValue(XML_FILE_VALUE);
			alarmTrapLevel   = alarmTrapLevelEl.getAttributeValue(XML_FILE_VALUE);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	public BufferedWriter getResourceFileWriter( ) {
		File f = new File(AlarmTrapPreference.ALARM_TRAP_CONF_FILE);
		if ( f == null ) {
			return null ;
		}
		BufferedWriter  bufferedWriter         = null;
		FileWriter fi = null;
		
		try {
			// Opening a FileWriter without append empties the file at once. The caller owns the
			// returned writer and must write the whole document and close it, or the file stays
			// empty or partly written.
			fi = new FileWriter(AlarmTrapPreference.ALARM_TRAP_CONF_FILE);
			bufferedWriter     = new BufferedWriter(fi);
			return bufferedWriter;
			} catch (IOException e1) {
				e1.printStackTrace(); 
				return null;	
		}
	}
	
    /**
    * Method name  	: getResourceFileDocumentPath
    * Method Return	: Document
    * Method Argumanet : String
    * Method Description : Read the file at the given path into a Document
    */
    public Document getResourceFileDocumentPath(String file){
    	 Document doc = null ;
    	 
    	File f = new File(file);
   
		if ( f == null ) {
			logger.warning("Abort create File : "+f.getAbsolutePath());
			return null;
		}
		
		FileReader fi        = null;
		BufferedReader bi	 = null;
		
	   // A missing file is logged under both its relative and absolute path, and the method
	   // returns null.
	   try {
			fi = new FileReader(file);
			bi = new BufferedReader(fi);
	 	   } catch (FileNotFoundException e1) {
	   		logger.warning("FileNotFoundException : "+f.getPath()+" : "+e1.getMessage());
	   		logger.warning("FileNotFoundException : "+f.getAbsolutePath()+" : "+e1.getMessage());
            e1.printStackTrace();
            return null;
		}
		try {
			 SAXBuilder builder = new SAXBuilder();
			 // With external entities turned off, entity declarations in the file that point to
			 // outside resources are not fetched during the parse.
			 builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			 doc = builder.build(bi);
	   	} catch (JDOMException e) {
	   		logger.warning("JDOMException : "+e.getMessage());
            e.printStackTrace();
	   	} catch (NullPointerException e) {
	   		logger.warning("NullPointerException : "+e.getMessage());
	   		e.printStackTrace();
	   	} catch (IOException e) {
	   		logger.warning("IOException : "+e.getMessage());
	   		e.printStackTrace();
	   	} finally {
	   		// The reader is closed on every outcome once it has opened.
	   		try {
	   			bi.close();
	   		} catch (IOException e) {
	   			logger.warning("IOException : "+e.getMessage());
	   		}
	   	}
    	return doc;
    }
    
    /**
     * Method name  	: getDocument
     * Method Return	: Document
     * Method Argumanet : String
     * Method Description : Create Document from a plugin bundle entry
     */
    protected Document getDocument(String file) {
    	 Document doc = null ;  
    	 URL url = null;
		try {
			// getEntry takes a path relative to the bundle root, so this does not depend on the
			// working directory, unlike getResourceFileDocumentPath.
			Bundle bundle = GarteTraPlugin.getInstance().getBundle();
			url = bundle.getEntry(file);
		    // file does not exist
			if(url == null) {
				logger.severe("Resource XML file url : "+url);
				return null;
			}
			SAXBuilder builder = new SAXBuilder();
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			InputStream in = url.openStream();
			// The inner finally closes the stream even when build throws, and the outer catches
			// then log the failure and return null.
			try {
				doc = builder.build(in);
			} finally {
				in.close();
			}
		} catch (JDOMException e) {
			logger.severe("JDOMException URL= "+url+" "+e.getMessage());
			e.printStackTrace();
		} catch (NullPointerException e) {
			logger.severe("NullPointerException URL= "+url+" "+e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			logger.severe("IOException URL= "+url+" "+e.getMessage());
			e.printStackTrace();
		}
		return doc;
    }
    
    /**
     * Method name  	: updateDocument
     * Method Return	: Document
     * Method Argumanet : String, String, String
     * Method Description : Create Document
     */
	public Document updateDocument(String trapFlag , String trapAddress , String trapLevel){
		logger = Logger.getLogger(this.getClass().getName() );
		
		// The result has the shape setTrapForwardInfo expects: a root with three children, each
		// carrying the given string in its value attribute. It is built in memory only and nothing
		// is written.
		Element rootElement = new Element(ROOT);
		Document doc = new Document(rootElement);
	    
		Element alarmTrapFlagEl = new Element(ALARM_TRAP_FLAG);
		Element alarmTrapAddressEl  = new Element(TRAP_SEND_ADDRESS);
		Element  alarmTrapLevelEl = new Element(ALARM_TRAP_LEVEL);
		
		rootElement.addContent(alarmTrapFlagEl);
		rootElement.addContent(alarmTrapAddressEl);
		rootElement.addContent(alarmTrapLevelEl);
		
		alarmTrapFlagEl.setAttribute(new Attribute(XML_FILE_VALUE,trapFlag));
		alarmTrapAddressEl.setAttribute(new Attribute(XML_FILE_VALUE,trapAddress));
		alarmTrapLevelEl.setAttribute(new Attribute(XML_FILE_VALUE,trapLevel));
	       
    	return doc;
    }

	/**
     * Method name  : getInstance
     * Method Return: AlarmTrapResourceFileParse
     */
    public static AlarmTrapResourceFileParse getInstance() {
		// The JVM initializes the holder class on the first getInstance call, so the file is read
		// then, once, and every later call returns the same object.
		return SingletonResource.TRAP_FORWARD_DEFINE;
	}
	
    private static class SingletonResource {
        static final AlarmTrapResourceFileParse TRAP_FORWARD_DEFINE = new AlarmTrapResourceFileParse();
    }

	public String getServerAddress() {
		return serverAddress;
	}

	public String getAlarmTrapFlag() {
		return alarmTrapFlag;
	}

	public String getAlarmTrapLevel() {
		return alarmTrapLevel;
	}
}
