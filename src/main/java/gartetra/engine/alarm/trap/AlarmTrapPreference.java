/*
 * Holds the constants for alarm trap forwarding: the SNMP object identifiers that trap OIDs are
 * built from, grouped by severity and by monitored service, the numeric severity codes, and the
 * path of the XML settings file. It has no behaviour of its own. Of the other code shown, only
 * AlarmTrapResourceFileParse uses this class, and it reads only ALARM_TRAP_CONF_FILE.
 */
package gartetra.engine.alarm.trap;

public class AlarmTrapPreference {
 
    /**
     * Standard SNMP prefixes. Every trap OID below starts with PRIVATE_ENTERPRISES_OID followed by
     * the enterprise arc in GARTETRA_ENTERPRISE_OID.
     */
    public static final String PRIVATE_OID                              = "1.3.6.1.4";                //ISO.org.dod.internet.private
    public static final String PRIVATE_ENTERPRISES_OID                  = "1.3.6.1.4.1";              //ISO.org.dod.internet.private.enterprises
    
    /**
     * Enterprise arc that every GARTETRA_TRAPS constant below extends.
     */
    public static final String GARTETRA_ENTERPRISE_OID              = "1.3.6.1.4.1.28018";        
    /**
     * Trap OIDs form a grid of a severity arc and then a service arc, for example warning SMTP is
     * this value plus ".2.4". The service arcs run in the same order in each group: 1 ping, 2
     * SNMP, 3 POP3, 4 SMTP, 5 HTTP, 6 database.
     */
    public static final String GARTETRA_TRAPS 					    = "1.3.6.1.4.1.28018.2";      //trap 관련 oid
    public static final String GARTETRA_TRAPS_INFO                  = "1.3.6.1.4.1.28018.2.1";    //정보 Alarms          
    public static final String GARTETRA_TRAPS_INFO_PING             = "1.3.6.1.4.1.28018.2.1.1";
    public static final String GARTETRA_TRAPS_INFO_SNMP             = "1.3.6.1.4.1.28018.2.1.2";     
    public static final String GARTETRA_TRAPS_INFO_POP3             = "1.3.6.1.4.1.28018.2.1.3";      
    public static final String GARTETRA_TRAPS_INFO_SMTP             = "1.3.6.1.4.1.28018.2.1.4";          
    public static final String GARTETRA_TRAPS_INFO_HTTP             = "1.3.6.1.4.1.28018.2.1.5";         
	public static final String GARTETRA_TRAPS_INFO_DATABASE         = "1.3.6.1.4.1.28018.2.1.6";

    public static final String GARTETRA_TRAPS_WARNING               = "1.3.6.1.4.1.28018.2.2";    //WARNING Alarms    
    public static final String GARTETRA_TRAPS_WARNING_PING          = "1.3.6.1.4.1.28018.2.2.1";
    public static final String GARTETRA_TRAPS_WARNING_SNMP          = "1.3.6.1.4.1.28018.2.2.2";    
    public static final String GARTETRA_TRAPS_WARNING_POP3          = "1.3.6.1.4.1.28018.2.2.3";    
    public static final String GARTETRA_TRAPS_WARNING_SMTP          = "1.3.6.1.4.1.28018.2.2.4";    
    public static final String GARTETRA_TRAPS_WARNING_HTTP          = "1.3.6.1.4.1.28018.2.2.5";   
    public static final String GARTETRA_TRAPS_WARNING_DATABASE      = "1.3.6.1.4.1.28018.2.2.6";
    
    public static final String GARTETRA_TRAPS_ERROR                 = "1.3.6.1.4.1.28018.2.3";    //ERROR Alarms
    public static final String GARTETRA_TRAPS_ERROR_PING            = "1.3.6.1.4.1.28018.2.3.1";
    public static final String GARTETRA_TRAPS_ERROR_SNMP            = "1.3.6.1.4.1.28018.2.3.2";  
    public static final String GARTETRA_TRAPS_ERROR_POP3            = "1.3.6.1.4.1.28018.2.3.3";  
    public static final String GARTETRA_TRAPS_ERROR_SMTP            = "1.3.6.1.4.1.28018.2.3.4";  
    public static final String GARTETRA_TRAPS_ERROR_HTTP            = "1.3.6.1.4.1.28018.2.3.5"; 
    public static final String GARTETRA_TRAPS_ERROR_DATABASE        = "1.3.6.1.4.1.28018.2.3.6";     

    /**
     * Same value as GARTETRA_TRAPS, held as a separate literal, so a change to one does not
     * carry over to the other.
     */
    public static final String GARTETRA_TRAP_OID          			= "1.3.6.1.4.1.28018.2";   	    //Watcher Trap Number
    
    /**
     * Each level code is one less than its severity arc under GARTETRA_TRAPS: info 0 matches .2.1,
     * warning 1 matches .2.2 and error 2 matches .2.3.
     */
    public static final int TRAP_SPECIFIC_CODE_INFO_LEVEL               = 0;
    public static final int TRAP_SPECIFIC_CODE_WARNING_LEVEL            = 1;
    public static final int TRAP_SPECIFIC_CODE_ERROR_LEVEL              = 2;
    
    /**
     * A relative path, so AlarmTrapResourceFileParse resolves it against the process working
     * directory when it reads or writes the file.
     */
    public static final String ALARM_TRAP_CONF_FILE                     = "resources/alarm_trap.xml" ; 
}
