package gartetra.snmpagent.model;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import gartetra.application.GarteTraApplication;
import gartetra.application.GarteTraPlugin;
import gartetra.snmp.messageformat.SnmpBadValueException;
import gartetra.snmp.mibtree.AgentMibTree;
import gartetra.snmp.mibtree.MibInfo;
import gartetra.snmp.snmpobject.bit.SnmpBit;
import gartetra.snmp.snmpobject.integer.SnmpCounter32;
import gartetra.snmp.snmpobject.integer.SnmpCounter64;
import gartetra.snmp.snmpobject.integer.SnmpGauge32;
import gartetra.snmp.snmpobject.integer.SnmpInteger;
import gartetra.snmp.snmpobject.integer.SnmpTimeTicks;
import gartetra.snmp.snmpobject.integer.SnmpUInteger32;
import gartetra.snmp.snmpobject.message.AbstractSnmpObject;
import gartetra.snmp.snmpobject.message.SnmpNull;
import gartetra.snmp.snmpobject.message.SnmpObjectIdentifier;
import gartetra.snmp.snmpobject.octetstring.SnmpIPAddress;
import gartetra.snmp.snmpobject.octetstring.SnmpOctetString;
import gartetra.snmpagent.process.ThreadAgent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.osgi.framework.Bundle;

/**
 * ＣＳＶファイルをインポートする
 * ＣＳＶファイルのフォーマットは、OID=値の組み合わせであること
 * 
  */
public class AgentDataImport {
    
	/** logger */
	private static Logger logger = null ;
	
	/**
	 * Name whose instance key carries the device address, as in ipAdEntAddr.10.1.2.1;
	 * getDeviceIPAddress takes the address from the text that follows it.
	 */
	private static final String IPADENTADDR_OID_DESC = "ipAdEntAddr";
	/**
	 * Numeric instance key whose imported TimeTicks value sets the agent's start time in
	 * setSysupTime.
	 */
	public static final String SYSUPTIME_OID = "1.3.6.1.2.1.1.3.0";
	
	
    /** MibTreeより取得したOIDの記載のあるHashMap */
    private HashMap<String, MibInfo> agentOidDescriptionMap = null ;
    /** MibTreeより取得したMibInfoのHashMap */
    private HashMap<String, MibInfo> agentOidMap = null ;
    
    // SNMPデータインポート関連
    /** SNMPデータインポートで登録したMibInfoのリスト */
    private ArrayList<MibInfo> agentOidInfoList = new ArrayList<MibInfo>() ;
    /** TreeにSNMPデータをセットする際に使用するデータ */
    private ArrayList<String> searchOidDescriptionList = new ArrayList<String>() ;
   
	/** デバイスに設定されているＩＰアドレス */
	private String deviceAddress = "" ;
	/** ローカルホスト環境のＩＰアドレス */
	private String localIPAddr = "" ;
	/** ＩＰアドレス変換を行った際のメッセージ */
	private String messageChangeIPAddress = "" ;
	
 
	/**
	 * コンストラクタ
	 */
	public AgentDataImport() {
		// The logger is static but assigned here, so every instance re-sets the shared field; all
		// uses are in instance methods, so it is set before any of them runs.
		logger = Logger.getLogger(this.getClass().getName()) ;	
	}
	
	/**
	 * インポート ＣＳＶファイルをPluginから取得する
	 * 
	 * @param csvFile
	 * @param table
	 * @throws AgentDataImportException
	 * @throws FileNotFoundException
	 */
	public void setDefaultAgentData(String csvFile, 
			                        Table table) throws AgentDataImportException, FileNotFoundException {
		
		
		// csvFile is a path inside the plugin bundle, not on the file system; a missing entry
		// yields a null URL and so FileNotFoundException.
		Bundle bundle = GarteTraPlugin.getInstance().getBundle() ;		
		URL url = bundle.getEntry(csvFile) ;
		URLConnection con = null ;
		if (url == null) {
			throw new FileNotFoundException("FileNotFound : " + csvFile);
		}
		BufferedReader bufferedReader = null ;
		InputStream in = null ;
		try {
			con = url.openConnection();
			in = con.getInputStream() ;
		} catch (IOException e) {
			logger.warning(e.getMessage());
			throw new AgentDataImportException(e.getMessage()) ;
		}
		
		try {
			// The table is passed on to showTable, so the rows go to the given widget rather than
			// to the application's agent view.
			bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
			parseAgentData(csvFile, bufferedReader, table);
		
		} catch (IOException e) {
			logger.warning("BufferedReader : " + e.getMessage());
			throw new AgentDataImportException("BufferedReader : " + e.getMessage()) ;
		} finally {
			// parseAgentData already closes this reader in its own finally block; closing a
			// BufferedReader a second time has no effect.
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e1) {
					logger.warning("BufferedReader close : " + e1.getMessage());
					throw new AgentDataImportException("BufferedReader close : " + e1.getMessage()) ;
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e1) {
					logger.warning("InputStreamReader close : " + e1.getMessage());
					throw new AgentDataImportException("InputStreamReader close : " + e1.getMessage()) ;
				}
			}
		}
		
	}
	
	/**
	 * インポート ＣＳＶファイルから取得する
	 * 
	 * @param csvFile
	 * @throws AgentDataImportException
	 * @throws FileNotFoundException
	 */
	public String setAgentData(String csvFile) throws AgentDataImportException, FileNotFoundException {
		
		// Reset so the returned text describes only an address replacement detected during this
		// import.
		messageChangeIPAddress = "" ;
		
		FileReader fileReader = null ;
		BufferedReader bufferReader = null ;
		try {
			fileReader = 
		        new FileReader(csvFile) ;
			bufferReader = 
		        new BufferedReader(fileReader) ;
			// A null table makes showTable write to the application's agent table view.
			parseAgentData(csvFile, bufferReader, null);
		} catch (FileNotFoundException e) {
			logger.warning("Import agent data file : " + e.getMessage() +
					       " , file: " + csvFile);
			throw e ;
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException e1) {
					logger.warning("BufferedReader close : " + e1.getMessage());
					throw new AgentDataImportException("BufferedReader close : " + e1.getMessage()) ;
				}
			}
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e2) {
					logger.warning("FileReader close : " + e2.getMessage());
					throw new AgentDataImportException("FileReader close : " + e2.getMessage()) ;
				}
			}
		}
		return messageChangeIPAddress ;	
	}
	
		
	/**
	 * インポート ＣＳＶファイルの解析
	 * 
	 * @param csvFile
	 * @param bufferReader
	 * @param table 
	 * @throws AgentDataImportException
	 */
	private void parseAgentData(String csvFile, 
			                    BufferedReader bufferReader, 
			                    Table table) throws AgentDataImportException {
		// Both lists are appended to in step, one entry per recorded row, and createAgentTree
		// reads them by the same index, so they must start empty together.
		agentOidInfoList.clear();
		searchOidDescriptionList.clear();
		
		
		// ローカルホスト環境のＩＰアドレスを取得する ..
		try {
			// Used by updateOIDDeviceIPAddress and updateValueDeviceIPAddress; if the lookup
			// fails, the value from an earlier import, or the initial empty string, is kept.
			localIPAddr = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e4) {
			logger.warning("UnknownHostException : " + e4.getMessage());
			e4.printStackTrace();
		}
		
        String arrayLine[] = null ;
		// Row number shown in the table; it only advances after a row is recorded, so the number
		// in error messages counts recorded rows plus one, not physical lines of the file.
		int agentDataCounter = 1 ;
	    try {
	    	// MibTreeなどの参照用設定
	    	AgentMibTree agentMibTable = AgentMibTree.getInstance();			
	    	agentOidDescriptionMap = 
                agentMibTable.getMibDescripHashMap() ;
	    	agentOidMap = 
                         agentMibTable.getOidHashMap() ;
	    	 
            // Splits at the first "=", so a value may itself contain "=". A line like "sysDescr.0="
            // gives an empty value.
            while ((arrayLine = splitReadLine(bufferReader.readLine(), "=")) != null) {
            	// 必要に応じて、デバイスＩＰアドレスの設定
                String[] workArrayLine = checkDeviceIPAddress(arrayLine) ;
                // A null result means the line has no "=", and the line is used as read.
                if (workArrayLine != null) {
                	arrayLine = workArrayLine ;
                }
            	int oidPositionWork = arrayLine[0].lastIndexOf(".") ;
            	// A key without any dot cannot carry an instance suffix, so the line is skipped
            	// without being counted.
            	if (oidPositionWork < 0) {
            		logger.warning("Format error import file : " + csvFile 
							   + " : line =" + agentDataCounter + "  " + arrayLine[0]);
                	continue ;
            	}
        		String searchOidDescription = 
	                            arrayLine[0].substring(0, oidPositionWork) ;
	              
            	// Mib Treeより取得したHashMapからOIDを取得 ..
            	MibInfo agentOidInfo = null ;
        		boolean isFound = false ;
        		String searchOid = "" ;
            	// Trims the text before the last dot one character at a time from the end until
            	// the name map knows it. For "ipAdEntAddr.192.168.0.1" the search starts at
            	// "ipAdEntAddr.192.168.0" and stops at "ipAdEntAddr", giving the definition's OID
            	// plus ".192.168.0.1". At i = 0 the trimmed text equals the starting text, so the
            	// first removal happens at i = 1.
            	for (int i = 0 ;  i < arrayLine[0].length()  ; i ++) {
            		if (agentOidDescriptionMap.containsKey(searchOidDescription)) {
            			isFound = true ;
                	    agentOidInfo = 
                		    agentOidDescriptionMap.get(searchOidDescription);
                	    searchOid = agentOidInfo.getOid() + 
                                     arrayLine[0].substring(searchOidDescription.length(), arrayLine[0].length()) ;
                		break ;
            		} else {
            			// Reached only after every prefix down to an empty one has been tried
            			// without a match.
            			if (oidPositionWork < i) {
            				logger.warning("oidPositionWork : " + oidPositionWork);
            				logger.warning("i : " + i);
            				throw new AgentDataImportException("Undefined OID, import file : " 
        							   + csvFile + " : line =" + agentDataCounter
        							   + " OID description=" + arrayLine[0]);
            			}
            			searchOidDescription = 
    	                         arrayLine[0].substring(0, oidPositionWork - i) ;
            		}            		
            	}
            	// searchOid stays empty when the loop ends without a match and without the throw,
            	// e.g. for "abc." the dot is the last character, i never exceeds it, and the key
            	// falls through to this check.
            	oidPositionWork = searchOid.lastIndexOf(".") ;
            	if (oidPositionWork < 0) {
            		throw new AgentDataImportException("Undefined OID, import file : " 
							   + csvFile + " : line =" + agentDataCounter +
							   " OID=" + searchOid);
            	}
            	// Parent of the instance OID, e.g. 1.3.6.1.2.1.1.1 for 1.3.6.1.2.1.1.1.0.
            	String workSearchOid = searchOid.substring(0, oidPositionWork) ;
            	if (isFound) {
            		isFound = false ;
                	// Drops trailing components until the numeric map has the prefix; if none
                	// matches, agentOidInfo keeps the definition found by name.
                	for (int i = 0 ; i < searchOid.length() ; i ++) {
                		if (agentOidMap.containsKey(workSearchOid)) {
                			isFound = true ;
                			agentOidInfo = agentOidMap.get(workSearchOid);
                			break ;
                		} else {
                    		int checkOidPos = workSearchOid.lastIndexOf(".") ;
                    		if (checkOidPos < 0) {
                    			break ;
                    		}
                			workSearchOid = workSearchOid.substring(0, checkOidPos) ;
                		}                		
                	}            		
            	}
            	
        		if (agentOidInfo == null) {
					logger.warning("Undefined OID, import file : " 
							   + csvFile + " : line =" + agentDataCounter);
						throw new AgentDataImportException("Undefined OID, import file : " 
								   + csvFile + " : line =" + agentDataCounter);
        		}
        		
            	// createAgentSnmpObject returns null for an unsupported syntax, and such a line is
            	// skipped without a row or list entry.
            	AbstractSnmpObject agentSnmpObject = null ;
            	try {
            		// 値の設定
                	if (arrayLine.length > 1) {  
        	            agentSnmpObject = createAgentSnmpObject(arrayLine[1], agentOidInfo.getSyntax()) ;
                	} else {
        	            agentSnmpObject = createAgentSnmpObject("", agentOidInfo.getSyntax()) ;
                	}
                	if (agentSnmpObject == null) {
                		continue ;
                	}
				} catch (NumberFormatException e3) {
					logger.warning("NumberFormatException " + e3.getMessage());
					e3.printStackTrace();
					throw new AgentDataImportException("Format error import file : " 
							 + csvFile + " : line =" + agentDataCounter);
				} catch (SnmpBadValueException e3) {
					logger.warning("SnmpBadValueException " + e3.getMessage());
					e3.printStackTrace();
					throw new AgentDataImportException("Format error import file : " 
							 + csvFile + " : line =" + agentDataCounter);
				} 
            		
				// Text after the matched name, e.g. ".0" for "sysDescr.0"; it becomes the instance
				// part of the stored OID.
				String oidSuffix = 
                	                  arrayLine[0].substring(searchOidDescription.length(), arrayLine[0].length()) ;
 				
				try {
            		// Added before createAgentOidInfo appends its entry so both lists stay
            		// index-aligned; if the append fails, the whole import is aborted anyway.
            		searchOidDescriptionList.add(searchOidDescription) ;
            		createAgentOidInfo(agentOidInfo, oidSuffix, arrayLine[0], agentSnmpObject) ;
            		// Numeric tail after the prefix matched in the numeric map, e.g. ".0"; it is
            		// appended to the definition's name in the table's description column.
            		String descriptionSuffix = 
            			searchOid.substring(workSearchOid.length(), searchOid.length());
            		 
                	showTable(table, agentDataCounter, agentOidInfo, oidSuffix, descriptionSuffix, agentSnmpObject) ;
            	    agentDataCounter ++ ;
            	} catch(Exception e2) {
					logger.warning(e2.getMessage());
					e2.printStackTrace();
					throw new AgentDataImportException("Format error import file : " + csvFile +
								   " : line =" + agentDataCounter);					
				}
            }
            // Must run after the loop, because each instance is linked to the entry imported after
            // it.
            createAgentTree() ;
            // ｓｙｓｕｐＴｉｍｅを設定する ..
            setSysupTime();
                         
		} catch (AgentDataImportException e) {
			// Rethrown unchanged so the line-specific message is not replaced by the generic abort
			// message below.
			throw e ;
			
        } catch (Exception e1) {
        	logger.warning(e1.getMessage());
        	e1.printStackTrace();
        	throw new AgentDataImportException("Abort import file : " + csvFile);
		} finally {
       		if (bufferReader != null) {
               	try {
               		bufferReader.close();
               	} catch (IOException e2) {
    			   logger.warning(e2.getMessage());
    			   e2.printStackTrace() ;
               	}
       		}

        }
    }
		
	/**
	 * メインプログラムからのデータ
	 * 
	 */
	public void setGarteTraDataStart() {
		// Starts an entry sequence that ends with setGarteTraDataEnd. This step loads the maps
		// that setGarteTraData needs.
		agentOidInfoList.clear();
		// Also clears the list of names; the two lists must stay index-aligned for
		// createAgentTree.
		searchOidDescriptionList.clear();
		
    	// MibTreeなどの参照用設定
    	AgentMibTree agentMibTable = 
    		AgentMibTree.getInstance();			
    	// Loaded here because setGarteTraData reads both maps without loading them.
    	agentOidDescriptionMap = agentMibTable.getMibDescripHashMap();
    	agentOidMap = agentMibTable.getOidHashMap();
		
		// ローカルホスト環境のＩＰアドレスを取得する ..
		try {
			localIPAddr = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e4) {
			logger.warning("UnknownHostException : " + e4.getMessage());
			e4.printStackTrace();
		}
	}
	
	/**
	 * メインプログラムからのデータ
	 * 
	 * @param agentDataCounter
	 * @param table
	 * @param searchOid
	 * @param oidSuffix
	 * @param value
	 * @throws SnmpBadValueException
	 * @throws Exception
	 */
	public void setGarteTraData(int agentDataCounter,
			                     Table table,
			                     String searchOid, 
			                     String oidSuffix, 
			                     String value) throws SnmpBadValueException,
		                             Exception {
		 
		MibInfo agentOidInfo = null ;
   		// The numeric OID must be a key of the numeric map, since the definition found here is
   		// used for the syntax, name and access.
   		if (agentOidMap.containsKey(searchOid)) {
    	    agentOidInfo = agentOidMap.get(searchOid);
    	}
		
		AbstractSnmpObject agentSnmpObject = createAgentSnmpObject(value, agentOidInfo.getSyntax()) ;
        // Records the definition's own name, whereas the file import records the full key text;
        // createAgentTree only needs it as a key of the name map.
        searchOidDescriptionList.add(agentOidInfo.getDescrip()) ;
		// The suffix arrives without a leading dot, e.g. searchOid 1.3.6.1.2.1.2.2.1.2 with
		// oidSuffix "3" gives the instance 1.3.6.1.2.1.2.2.1.2.3.
		createAgentOidInfo(agentOidInfo, "." + oidSuffix, agentOidInfo.getDescrip(), agentSnmpObject) ;
    	 
    	 
    	showTable(table, agentDataCounter, agentOidInfo,  "." + oidSuffix,
    			                          "." + oidSuffix, agentSnmpObject) ;
	}

	/**
	 * メインプログラムからのデータ 追加処理 の　最終処理
	 */
	public void setGarteTraDataEnd() {
		// Must follow the last setGarteTraData call, as with file import.
		createAgentTree() ;
        // ｓｙｓｕｐＴｉｍｅを設定する ..
        setSysupTime();
	}
	
	// ---------------------------------------------------------------------------
	
	/**
	 * AgentMibInfoを生成する
	 * 
	 * @param miboid
	 * @param oidSuffix
	 * @param agentDescription
	 * @param agentSnmpObject
	 * @throws Exception
	 */
	private void createAgentOidInfo(MibInfo miboid,
			                        String oidSuffix,
			                        String agentDescription,
			                        AbstractSnmpObject agentSnmpObject) throws Exception {
		
		 
		// Each instance gets a new MibInfo that takes its OID and access from the definition; the
		// definition object itself is not changed here.
		MibInfo agentMibInfo = new MibInfo() ;
		agentMibInfo.setAgentMibValue(agentSnmpObject);
		agentMibInfo.setOid(miboid.getOid() + oidSuffix) ;
		agentMibInfo.setDescrip(agentDescription) ;
		agentMibInfo.setAccess(miboid.getAccess());
		agentMibInfo.setAgentInstance(true);
		
		agentOidInfoList.add(agentMibInfo) ;
	}
	
	/**
	 * 
	 * AgentDataTableに表示する内容を設定する
	 * 
	 * @param table
	 * @param agentDataCounter
	 * @param miboid
	 * @param oidSuffix
	 * @param agentDescriptionSuffix
	 * @param agentSnmpObject
	 */
	private void showTable(Table table,
			               int agentDataCounter,
			               MibInfo miboid,
						   String oidSuffix,
						   String agentDescriptionSuffix,
						   AbstractSnmpObject agentSnmpObject) {
					
		// Six table columns: row number, name with suffix, numeric OID with suffix, value text,
		// syntax and access text.
		String[] agentTableArray = new String[6] ;
		agentTableArray[0] = Long.toString(agentDataCounter);
		agentTableArray[1] = miboid.getDescrip() + agentDescriptionSuffix;
		agentTableArray[2] = miboid.getOid() + oidSuffix;
		agentTableArray[3] = agentSnmpObject.toString() ;
		agentTableArray[4] = String.valueOf(miboid.getSyntax());
		// Only "ro" and "rw" map to named access levels; every other access value, including an
		// unknown one, is shown as not-accessible.
		if (miboid.getAccess().equals("ro")) {
			agentTableArray[5] = "read-only" ;
		} else if (miboid.getAccess().equals("rw")) {
			agentTableArray[5] = "read-write" ;
		} else {
			agentTableArray[5] = "not-accessible" ;
		}
		
		// AgentDataInstanceMapに設定する
		MibInfo agentOidInfo = new MibInfo() ;			
		agentOidInfo.setInstanceNo(agentDataCounter);
		agentOidInfo.setOid(agentTableArray[2]);
		agentOidInfo.setDescrip(agentTableArray[1]);
		agentOidInfo.setValue(agentTableArray[3]);
		agentOidInfo.setSyntax(agentTableArray[4]) ;
		agentOidInfo.setAccess(miboid.getAccess());
		agentOidInfo.setAgentInstance(true) ;
		// Keyed by the full numeric instance OID, the same string shown in the OID column.
		AgentInstanceDataMap.getInstance().setAgentInstanceDataMap(agentTableArray[2], agentOidInfo);
		
		// テーブルへ書き込み ..
		if (table == null) {
			Table agentTable = GarteTraApplication.getAgentTableView().getTable() ;
			TableItem tableItem = new TableItem(agentTable, SWT.NONE) ; 
    		tableItem.setText(agentTableArray);
    		// The same column array is stored as the row's data, so code reading the data sees the
    		// displayed text.
    		tableItem.setData(agentTableArray) ;
		} else {
    		TableItem tableItem = new TableItem(table, SWT.NONE) ; 
    		tableItem.setText(agentTableArray);
    		tableItem.setData(agentTableArray) ;
		}
		
	}
	
	/**
	 * AgentObjectをSNMPpObjectタイプで生成する
	 * @param agentValue
	 * @param oidType
	 * @return 未対応のタイプの場合はnull
	 * @throws NumberFormatException
	 * @throws SnmpBadValueException
	 */
	private AbstractSnmpObject createAgentSnmpObject(String agentValue, String oidType) throws NumberFormatException,
			                                                                            SnmpBadValueException {
		
	 	AbstractSnmpObject snmpObject = new SnmpNull() ;
		
	 	// 前後に"がついている場合は除く
	 	String value = null;
	 	// Strips one pair of surrounding quotes, e.g. "\"abc\"" becomes abc; an empty or unquoted
	 	// value passes unchanged.
	 	if (agentValue.indexOf("\"") == 0 && agentValue.lastIndexOf("\"") == agentValue.length() -1) {
	 		value = agentValue.substring(1,(agentValue.length() -1)) ;
	 	} else {
	 		value = agentValue ;
	 	}
	 	
		// Syntax names are compared case-sensitively; the numeric types parse the raw text, so a
		// quoted number fails with NumberFormatException, while the string-like types, Bits and
		// Opaque use the unquoted text.
		if (oidType.equals("INTEGER")){
			//SNMP_INTEGER
			snmpObject = new SnmpInteger(Integer.parseInt(agentValue));
			
		} else if (oidType.equals("Counter32")){
			//SNMP_COUNTER
			snmpObject = new SnmpCounter32(Long.parseLong(agentValue));
		} else if (oidType.equals("Counter64")){
			//SNMP_COUNTER64
			snmpObject = new SnmpCounter64(Long.parseUnsignedLong(agentValue));
		} else if (oidType.equals("Gauge32")){
			//SNMP_GAUGE
			snmpObject = new SnmpGauge32(Long.parseLong(agentValue));
		} else if (oidType.equals("OctetString")){
			//SNMP_OCTETS
			snmpObject = new SnmpOctetString(value);
		} else if (oidType.equals("IpAddress")){
			//SNMP_IP_ADDR
			snmpObject = new SnmpIPAddress(agentValue);
		} else if (oidType.equals("ObjectID")){
			// OIDとして解釈できない場合は、MIB名称から検索し、見つからなければOctetStringに切り替える
			//SNMP_OID
			try {
			   	// Counter64 above uses an unsigned parse, so values up to 18446744073709551615 are
			   	// accepted and those above Long.MAX_VALUE are held as negative longs with the same
			   	// bits.
			   	snmpObject = new SnmpObjectIdentifier(agentValue);
			} catch (SnmpBadValueException e) {
				// Looks the value, without its surrounding quotes, up as a MIB name. For example,
				// "\"ifIndex\"" and "ifIndex" yield the OID of ifIndex. An unknown name is stored
				// as an OctetString.
				MibInfo workMibOid = agentOidDescriptionMap.get(value) ;
			   	String detectObjectID = null;			   			
				if (null!=workMibOid) {
			   		detectObjectID = workMibOid.getOid() ;
			   	}
				if (detectObjectID != null) {
					snmpObject = new SnmpObjectIdentifier(detectObjectID) ;
				} else {
					snmpObject = new SnmpOctetString(value) ;
				}
			}
		} else if (oidType.equals("TimeTicks")){
			//SNMP_TIMETICKS
			snmpObject = new SnmpTimeTicks(Long.parseLong(agentValue));
		} else if (oidType.equals("Uinteger32")){
			//SNMP_UINTEGER
			snmpObject = new SnmpUInteger32(Long.parseLong(agentValue));
		} else if (oidType.equals("Bits")){
			//SNMP_BIT
			snmpObject = new SnmpBit(Integer.parseInt(value));
		} else if (oidType.equals("Opaque")){
			//SNMP_OPAQUE
			snmpObject = new SnmpBit(Integer.parseInt(value));
		} else if (oidType.equals("DisplayString")){
			//SNMP_STRING
			snmpObject = new SnmpOctetString(value);
		} else {
			return null ;
		}
		
		return snmpObject ;
	}
	
	/**
	 * AgentMibTreeを生成する
	 */
	private void createAgentTree() {
		 
	    // Links each instance to the one imported after it, then moves a definition's earlier
	    // instance to point at its newest one. For the import order ifDescr.1, ifType.1, ifDescr.2
	    // the result is ifDescr.1 to ifDescr.2, ifType.1 to ifDescr.2, and ifDescr.2 to null.
	    for (int agentCount = 0 ; agentCount < agentOidInfoList.size() ; agentCount ++) {
	    	MibInfo nextAgentMibInfo = null ;
	    	if ((agentCount + 1) < agentOidInfoList.size() ) {
	    		nextAgentMibInfo = agentOidInfoList.get(agentCount + 1) ;
	    	}
	    	
	    	// The key is the name that matched during import. For setGarteTraData it is the
	    	// definition's description, which must also be a key of the name map.
	    	MibInfo oidDefineInfo = agentOidDescriptionMap.get(
	    			                searchOidDescriptionList.get(agentCount)) ;
	    	MibInfo agentMibInfo = agentOidInfoList.get(agentCount);
	   	    // The instance is added to its definition's list first, so a size of 1 means it is the
	   	    // definition's first instance.
	   	    oidDefineInfo.getAgentMibInfoList().add(agentMibInfo) ;
	    	if (oidDefineInfo.getAgentMibInfoList().size() == 1) {	    		 
	    		if (nextAgentMibInfo == null) {
	    		    agentMibInfo.setNextMibOid(null);
	    		} else {
	    			agentMibInfo.setNextMibOid(nextAgentMibInfo.getOid());
	    		}
	    		// The definition points to its first instance, so a walk from the definition
	    		// enters the instance chain.
	    		oidDefineInfo.setNextMibOid(agentMibInfo.getOid());
	    	} 
	    	if (oidDefineInfo.getAgentMibInfoList().size() > 1) {
	    		MibInfo preAgentMibInfo = 
	    			oidDefineInfo.getAgentMibInfoList().get(oidDefineInfo.getAgentMibInfoList().size() -2);
	    		
	    		if (nextAgentMibInfo == null) {
	    		    agentMibInfo.setNextMibOid(null);
	    		} else {
	    			agentMibInfo.setNextMibOid(nextAgentMibInfo.getOid());
	    		}
	    		// Overwrites the earlier link to the next imported entry, so instances of one
	    		// definition stay chained together.
	    		preAgentMibInfo.setNextMibOid(agentMibInfo.getOid());
	    		agentOidMap.put(preAgentMibInfo.getOid(), preAgentMibInfo);
	    	}	    	
	    	// Every instance is registered under its full OID, which makes an imported sysUpTime.0
	    	// visible to setSysupTime.
	    	agentOidMap.put(agentMibInfo.getOid(), agentMibInfo);
	    }
	}
	
	/**
	 * 
	 * ｓｙｓｕｐＴｉｍｅを設定する
	 */
	 private void setSysupTime() {
		MibInfo miboid;

		AgentMibTree mibtable = AgentMibTree.getInstance();
		HashMap<String, MibInfo> oidMap = mibtable.getOidHashMap();

		// The lookup goes through the MIB tree's numeric map; without an imported sysUpTime.0 the
		// start time is left unchanged.
		if (oidMap.containsKey(SYSUPTIME_OID)) {
			miboid = oidMap.get(SYSUPTIME_OID);
			if (miboid == null) {
				return;
			}
			AbstractSnmpObject sysupTimeObject = miboid.getAgentMibValue();

			// sysUpTimeは1/100秒単位
			long importSysupTime = Long.parseLong(sysupTimeObject.getValue()
					.toString());
			// sysUpTime counts hundredths of a second, so an imported 12345 gives 123450 ms, and
			// the start time is set 123450 ms in the past so the reported uptime continues from
			// the imported value.
			long sysupTimeMills = System.currentTimeMillis() - importSysupTime * 10;
			ThreadAgent.getInstance().setStartSnmpAgentEngineTime(sysupTimeMills);
		}
	}
	
	/**
	 * AgentデータテーブルからSNMPデータが読み込まれた時の処理 ..
	 */	
	private String[] splitReadLine(String line, String delim) {
		
		String arrayLine[] = null ;
		if (line != null) {
			// The limit of 2 keeps every "=" after the first in the value; a null line, meaning
			// end of input, returns null and ends the read loop.
			arrayLine = line.split(delim, 2) ;
		}
		return arrayLine ;
			
	}
	
	private String[] checkDeviceIPAddress(String[] arrayLine) {
		
		// Only lines with a "=" are checked or rewritten for the device address.
		if (arrayLine == null || arrayLine.length != 2) {
			return null ;
		}
		
		// ローカル環境で登録したＳＮＭＰｄａｔａの場合はＩＰアドレスの変更は行わない
		
		if (deviceAddress.equals("")) {  // 初期状態の場合は全てのリプレース処理 ..
			// Because this field is only assigned while it is empty, a later import on the same
			// object keeps replacing the first address found and returns an empty message.
			deviceAddress = getDeviceIPAddress(arrayLine[0]);
			if (!deviceAddress.equals("")) {
				String workOid = updateOIDDeviceIPAddress(arrayLine[0], deviceAddress);
				if (!workOid.equals("")) {
					arrayLine[0] = workOid ;
				}
				
				String workValue = updateValueDeviceIPAddress(arrayLine[1], deviceAddress);
				if (!workValue.equals("")) {
					arrayLine[1] = workValue ;
				}
			}
		} else {
			// Once the address is known, every later key and value is checked for it.
			String workOid = updateOIDDeviceIPAddress(arrayLine[0], deviceAddress);
			if (!workOid.equals("")) {
				arrayLine[0] = workOid ;
			}
			
			String workValue = updateValueDeviceIPAddress(arrayLine[1], deviceAddress);
			if (!workValue.equals("")) {
				arrayLine[1] = workValue ;
			}
		}
		return arrayLine ;
	}
		
	private String getDeviceIPAddress(String oid) {
		
		String deviceLocalIPAddress = "";
		int oidPositionWork = oid.indexOf(IPADENTADDR_OID_DESC) ;
		if (oidPositionWork >= 0) {
			// Takes everything after the name and one dot, counted from the start of the key, so
			// the key must begin with ipAdEntAddr; "ipAdEntAddr.10.1.2.1" gives 10.1.2.1.
			deviceLocalIPAddress = oid.substring(IPADENTADDR_OID_DESC.length() + 1, oid.length()) ;
			// The wildcard and loopback addresses are not treated as device addresses, and
			// detection continues on later lines.
			if (deviceLocalIPAddress.equals("0.0.0.0") || 
				deviceLocalIPAddress.equals("127.0.0.1")) {
				return "" ;
			}
			logger.info("deviceIPAddress : " + deviceLocalIPAddress) ;
			// With a loopback local address no replacement is made, so no message is set.
			if (!localIPAddr.equals("127.0.0.1")) {
				messageChangeIPAddress = "Replace Device IP Address : " + deviceLocalIPAddress + " --> " + localIPAddr ;
			}
		}
		return deviceLocalIPAddress ;
	}
	
	
	private String updateOIDDeviceIPAddress(String oid, String deviceAddress) {
		
		// An empty result tells the caller to keep the text as read; a loopback local address
		// turns the rewriting off.
		if (localIPAddr.equals("127.0.0.1")) {
			return "" ;
		}
		
		String deviceOIDIPAddress = "" ;
		// Quick substring check before the regex; if the address only occurs inside a longer
		// number, replaceFirst returns the key unchanged.
		int oidPositionWork = oid.indexOf(deviceAddress) ;
		if (oidPositionWork >= 0) {
		   // Only the first occurrence of the whole address is replaced, not one that is part of a
		   // longer number, such as 10.1.2.1 in 10.1.2.10.
		   deviceOIDIPAddress = oid.replaceFirst("(?<![0-9])" + Pattern.quote(deviceAddress) + "(?![0-9])", localIPAddr) ;
		}
		return deviceOIDIPAddress ;
		
	}
	
	private String updateValueDeviceIPAddress(String value, String deviceAddress) {
		
		if (localIPAddr.equals("127.0.0.1")) {
			return "" ;
		}

		String deviceValueIPAddress = "" ;
		int oidPositionWork = value.indexOf(deviceAddress) ;
		if (oidPositionWork >= 0) {
			deviceValueIPAddress = value.replaceFirst("(?<![0-9])" + Pattern.quote(deviceAddress) + "(?![0-9])", localIPAddr) ;
		}
		return deviceValueIPAddress ;

	}
}
