package gartetra.common.view;

/**
 * Menu titles, tool tips and icon paths for the views and actions, mostly in groups of three:
 * title, tool tip, image file. Each title has the same text as its tool tip, but they are separate
 * constants, so changing one leaves the other as it is. Every field is a static final String set
 * from a literal, so its value is copied into each class that uses it at compile time. Classes
 * that read these constants must be recompiled after a value changes.
 */
public class MenuPreference {
	
	/**
	 * The same chart icon path appears again in SNMP_STATISTICS_CHART_IMAGE_FILE,
	 * PING_CHART_IMAGE_FILE and GARBAGECOLLECTION_IMAGE_FILE. Each is its own literal, so changing
	 * this one does not move the others.
	 */
	public final static String  CHART_IMAGE_FILE        = "icons/chart.gif";		  /** Chart Image                   */
	public final static String  TABLE_IMAGE_FILE        = "icons/table.gif";		  /** Table Image                   */

	public final static String  NODE_TREE_SORT 			= "Sort Node Tree"; 		  /** NodeTree Sort menu title      */
	public final static String	NODE_TREE_SORT_TOOL_TIP = "Sort Node Tree"; 		  /** NodeTree Sort menu tool tip   */
	public final static String  NODE_TREE_SORT_IMAGE_FILE="icons/sort_obj.gif";		  /** NodeTree Sort Image           */
	
	public final static String  NODE_OPERATION_VIEW 			= "Node Add/Edit/Delete"; 		  /** Node Add/Edit/Delete menu title*/
	public final static String	NODE_OPERATION_VIEW_TOOL_TIP	= "Node Add/Edit/Delete"; 		  /** Node Add/Edit/Delete menu tool tip*/
	public final static String  NODE_OPERATION_VIEW_IMAGE_FILE  = "icons/configs.gif";		      /** Node Add/Edit/Delete Image */
	
	public final static String  NODE_CONFIG_VIEW 			    = "Node Config"; 	      /** Node Config  menu title*/
	public final static String	NODE_CONFIG_VIEW_TOOL_TIP	    = "Node Config"; 	      /** Node Config menu tool tip*/
	public final static String  NODE_CONFIG_VIEW_IMAGE_FILE     = "icons/file_obj.gif";                /** Node config view */
	
	public final static String  NODE_ALARM_VIEW 			  = "Node Alarm"; 		           /** Node Alarm menu title */
	public final static String	NODE_ALARM_VIEW_TOOL_TIP	  = "Node Alarm"; 		           /** Node Alarm menu tool tip */
	/**
	 * Node Alarm, All Node Alarm, Confirm alarm and Confirm all alarm all use icons/alarm.gif, so
	 * replacing that file changes all four icons at once.
	 */
	public final static String  NODE_ALARM_VIEW_IMAGE_FILE    = "icons/alarm.gif";  /** Node Alarm Image */
	
	public final static String  ALL_NODE_ALARM_VIEW 	      = "All Node Alarm"; 	            /** All Node Alarm menu title */
	public final static String	ALL_NODE_ALARM_VIEW_TOOL_TIP  = "All Node Alarm"; 		        /** All Node Alarm menu tool tip */
	public final static String  ALL_NODE_ALARM_VIEW_IMAGE_FILE= "icons/alarm.gif";   /** All Node Alarm Image         */
	
	public final static String  ALARM_CONFIRM 			      = "Confirm alarm"; 	  /** Alarm Confirm menu title*/
	public final static String	ALARM_CONFIRM_TOOL_TIP		  = "Confirm alarm"; 	  /** Alarm Confirm menu tool tip          */
	public final static String  ALARM_CONFIRM_IMAGE_FILE      = "icons/alarm.gif";    /** Alarm Confirm Image         */

	public final static String  ALL_ALARM_CONFIRM 			  = "Confirm all alarm"; 	  /** All Alarm Confirm menu title*/
    public final static String	ALL_ALARM_CONFIRM_TOOL_TIP	  = "Confirm all alarm"; 	  /** All Alarm Confirm menu tool tip          */
	public final static String  ALL_ALARM_CONFIRM_IMAGE_FILE  = "icons/alarm.gif";        /** All Alarm Confirm Image         */
	
	public final static String  ALARM_EXPORT 			      = "Export alarm"; 	  /** Alarm Export menu title*/
	public final static String	ALARM_EXPORT_TOOL_TIP		  = "Export alarm"; 	  /** Alarm Export menu tool tip          */
	public final static String  ALARM_EXPORT_IMAGE_FILE       = "icons/alarm_export.gif";     /** Alarm Export Image         */
	
	public final static String  NODE_SNMP_VIEW 			        = "Node Snmp"; 		          /** Node Snmp      menu title */
	public final static String	NODE_SNMP_VIEW_TOOL_TIP  	    = "Node Snmp"; 	              /** Node Snmp menu tool tip */
	public final static String  NODE_SNMP_VIEW_IMAGE_FILE     = "icons/SnmpM.gif";          /** Node Snmp Image */
	
	public final static String  NODE_PING_RESPONSE_DATA 	    = "Node Ping Response Data";    /** Node Ping Response Data       menu title */
	public final static String	NODE_PING_RESPONSE_DATA_TOOL_TIP = "Node Ping Response Data";/** Node Ping Response Data menu tool tip */
	/**
	 * icons/table.gif also serves the SNMP statistics data and set entries, Snmp Statistics and
	 * TABLE_IMAGE_FILE.
	 */
	public final static String  NODE_PING_RESPONSE_DATA_IMAGE_FILE  ="icons/table.gif";            /** Node Ping Response Data Image  */
	
	public final static String  NODE_SNMP_STATISTICS_DATA 	    = "Node Snmp Statistics Data";    /** Node Snmp Statistics Data       menu title */
	public final static String	NODE_SNMP_STATISTICS_DATA_TOOL_TIP = "Node Snmp Statistics Data";/** Node Snmp Statistics Data menu tool tip */
	public final static String  NODE_SNMP_STATISTICS_DATA_IMAGE_FILE  ="icons/table.gif";            /** Node Snmp Statistics Data Image  */
    
	public final static String  NODE_SNMP_STATISTICS_SET 	    = "Node Snmp Statistics Set";    /** Node Snmp Statistics Set       menu title */
	public final static String	NODE_SNMP_STATISTICS_SET_TOOL_TIP = "Node Snmp Statistics Set";/** Node Snmp Statistics Set menu tool tip */
	public final static String  NODE_SNMP_STATISTICS_SET_IMAGE_FILE  ="icons/table.gif";            /** Node Snmp Statistics Set Image  */
	
	/**
	 * SNMP_STATISTICS_INFO and SNMP_STATISTICS_CHART carry the same title and tool tip, "Snmp
	 * Statistics". Only the icon tells the two apart: table versus chart.
	 */
	public final static String  SNMP_STATISTICS_INFO 		    = "Snmp Statistics";    /** Statistics Data       menu title */
	public final static String	SNMP_STATISTICS_INFO_TOOL_TIP	    = "Snmp Statistics";    /** Statistics menu tool tip */
	public final static String  SNMP_STATISTICS_INFO_IMAGE_FILE = "icons/table.gif";               /** Statistics Image  */

	public final static String  SNMP_STATISTICS_CHART 		    = "Snmp Statistics"; /** Snmp Statistics        menu title */
	public final static String	SNMP_STATISTICS_CHART_TOOL_TIP	    = "Snmp Statistics"; /** Snmp Statistics menu tool tip */
	public final static String  SNMP_STATISTICS_CHART_IMAGE_FILE= "icons/chart.gif";               /** Snmp Statistics Image  */

	public final static String  PING_CHART 		    = "Ping Chart";    /** Ping Chart       menu title */
	public final static String	PING_CHART_TOOL_TIP	    = "Ping Chart";    /** Ping Chart menu tool tip */
	public final static String  PING_CHART_IMAGE_FILE = "icons/chart.gif";               /** Ping Chart Image  */

	/**
	 * The tool tip and image names drop the _CHART part that the title name has.
	 * GARBAGECOLLECTION_TOOL_TIP and GARBAGECOLLECTION_IMAGE_FILE belong to this chart entry.
	 */
	public final static String  GARBAGECOLLECTION_CHART 		     = "GarbageCollection Chart";    /** GarbageCollection Chart       menu title */
	public final static String	GARBAGECOLLECTION_TOOL_TIP	         = "GarbageCollection Chart";    /** GarbageCollection Chart menu tool tip */
	public final static String  GARBAGECOLLECTION_IMAGE_FILE         = "icons/chart.gif";               /** GarbageCollection Image  */
	
	/**
	 * icons/database.gif is also the icon of DATABASE_WATCH_VIEW.
	 */
	public final static String  DATABASE_START 		      = "Database driver start";    /** Database driver start        menu title */
	public final static String	DATABASE_START_TOOL_TIP	      = "Database driver start";    /** Database driver start menu tool tip */
	public final static String  DATABASE_START_IMAGE_FILE = "icons/database.gif";               /** Database driver start Image  */
	
	public final static String  HSQLDB_START 		      = "HSQLDB Start";    /** HSQLDB Start        menu title */
	public final static String	HSQLDB_START_TOOL_TIP	      = "HSQLDB Start";    /** HSQLDB Start menu tool tip */
	public final static String  HSQLDB_START_IMAGE_FILE = "icons/hsqldb_start.gif";               /** HSQLDB Start Image  */

	public final static String  HSQLDB_STOP 		     = "HSQLDB Stop";    /** HSQLDB Stop        menu title */
	public final static String	HSQLDB_STOP_TOOL_TIP	     = "HSQLDB Stop";    /** HSQLDB Stop menu tool tip */
	public final static String  HSQLDB_STOP_IMAGE_FILE = "icons/hsqldb_stop.gif";               /** HSQLDB Stop Image  */
	
	public final static String  HSQLDB_MANAGER_START 		     = "HSQLDB Manager Start";    /** HSQLDB Manager Start        menu title */
	public final static String	HSQLDB_MANAGER_START_TOOL_TIP	     = "HSQLDB Manager Start";    /** HSQLDB Manager Start menu tool tip */
	public final static String  HSQLDB_MANAGER_START_IMAGE_FILE = "icons/hsqldb_mansa.gif";               /** HSQLDB Manager Start Image  */

	public final static String  HSQLDB_MANAGER_STOP 		     = "HSQLDB Manager Stop";    /** HSQLDB Manager Stop        menu title */
	public final static String	HSQLDB_MANAGER_STOP_TOOL_TIP	     = "HSQLDB Manager Stop";    /** HSQLDB Manager Stop menu tool tip */
	public final static String  HSQLDB_MANAGER_STOP_IMAGE_FILE = "icons/hsqldb_mansa_stop.gif";               /** HSQLDB Manager Stop Image  */

	public final static String  APACHE_DERBY_START 		     = "Apache Derby Start";    /** Apache Derby Start        menu title */
	public final static String	APACHE_DERBY_START_TOOL_TIP	     = "Apache Derby Start";    /** Apache Derby Start menu tool tip */
	public final static String  APACHE_DERBY_START_IMAGE_FILE = "icons/derby_start.gif";               /** Apache Derby Start Image  */
	
	public final static String  APACHE_DERBY_STOP 		     = "Apache Derby Stop";    /** Apache Derby Stop        menu title */
	public final static String	APACHE_DERBY_STOP_TOOL_TIP	     = "Apache Derby Stop";    /** Apache Derby Stop menu tool tip */
	public final static String  APACHE_DERBY_STOP_IMAGE_FILE = "icons/derby_stop.gif";               /** Apache Derby Stop Image  */
	
	public final static String  APACHE_DERBY_SYSINFO 		     = "Apache Derby Sys Info";    /** Apache Derby Sys Info        menu title */
	public final static String	APACHE_DERBY_SYSINFO_TOOL_TIP	     = "Apache Derby Sys Info";    /** Apache Derby Sys Info menu tool tip */
	public final static String  APACHE_DERBY_SYSINFO_IMAGE_FILE = "icons/derby_sysinfo.gif";               /** Apache Derby Sys Info Image  */
	
	/**
	 * The embedded Derby start and stop entries have a title and tool tip only; no image file
	 * constant is defined for them.
	 */
	public final static String  EMBEDDED_APACHE_DERBY_START 		     = "Embedded Apache Derby Start";    /** Embedded Apache Derby Start        menu title */
	public final static String	EMBEDDED_APACHE_DERBY_START_TOOL_TIP	     = "Embedded Apache Derby Start";    /** Embedded Apache Derby Start menu tool tip */
	public final static String  EMBEDDED_APACHE_DERBY_STOP 		     = "Embedded Apache Derby Stop";    /** Embedded Apache Derby Stop        menu title */
	public final static String	EMBEDDED_APACHE_DERBY_STOP_TOOL_TIP	     = "Embedded Apache Derby Stop";    /** Embedded Apache Derby Stop menu tool tip */
    
	/**
	 * icons/file_obj.gif is shared by Node Config, Printer Node Snmp and Network Camera Node.
	 */
	public final static String  PRINT_NODE_SNMP_VIEW 			     = "Printer Node Snmp"; 	                         /** Printer Node Snmp menu title*/
	public final static String	PRINT_NODE_SNMP_VIEW_TOOL_TIP		 = "Printer Node Snmp"; 	  					 /** Printer Node Snmp menu tool tip*/
	public final static String  PRINT_NODE_SNMP_VIEW_IMAGE_FILE     = "icons/file_obj.gif";                 /** Printer Node Snmp Image */

	public final static String  NETWORK_CAMERA_NODE_VIEW 			= "Network Camera Node";                	/** Network Camera Node menu title*/
	public final static String	NETWORK_CAMERA_NODE_VIEW_TOOL_TIP	= "Network Camera Node"; 	  					/** Network Camera Node menu tool tip*/
	public final static String  NETWORK_CAMERA_NODE_VIEW_IMAGE_FILE = "icons/file_obj.gif";                 	/** Network Camera Node Image */

	public final static String  DATABASE_WATCH_VIEW 			    = "Database Watch Node";                  	/** Database Watch Node menu title*/
	public final static String	DATABASE_WATCH_VIEW_TOOL_TIP	    = "Database Watch Node"; 	  	            /** Database Watch Node menu tool tip*/
	public final static String  DATABASE_WATCH_VIEW_IMAGE_FILE      = "icons/database.gif";                     /** Database Watch Node Image */

}
