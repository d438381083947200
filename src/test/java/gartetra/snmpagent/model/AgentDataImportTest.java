/*
 * Drives AgentDataImport against temporary agent files and checks what it puts into the agent
 * table of a real main window, into the AgentMibTree OID map and into ThreadAgent's sysUpTime. The
 * window is built once per class by TestWindow. Before each test the table is emptied and the
 * singleton MIB tree is reloaded from its definition file, so row numbers and stored values start
 * fresh. writeAgentFile is public because ThreadAgentTest uses it to feed the agent, and import
 * errors are compared by message text.
 */
package gartetra.snmpagent.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import gartetra.application.GarteTraApplication;
import gartetra.application.TestWindow;
import gartetra.snmp.mibtree.AgentMibTree;
import gartetra.snmp.mibtree.MibInfo;
import gartetra.snmpagent.process.ThreadAgent;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Table;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.smi.Counter64;

public class AgentDataImportTest {

	private static ApplicationWindow window;
	private static Table table;

	@BeforeClass
	public static void openWindow() throws Exception {
		window = TestWindow.create();
		table = GarteTraApplication.getAgentTableView().getTable();
	}

	@AfterClass
	public static void closeWindow() {
		window.close();
	}

	@Before
	public void clearTable() {
		// as the import action does before it imports
		table.removeAll();
		// The tree is a singleton shared by every test, so it is reloaded from the definition file
		// before each import.
		AgentMibTree.getInstance().reloadOidTree(AgentMibTree.AGENT_MIB_DEFINED_FILE);
	}

	/**
	 * Joins the lines with newlines, with no trailing newline, writes them as UTF-8 to a temp file
	 * removed at JVM exit, and returns the path that setAgentData takes.
	 */
	public static String writeAgentFile(String... lines) throws Exception {
		File file = File.createTempFile("agent", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * Each item's data holds the row as a String array of number, name, OID, value, type and
	 * access, so rows are compared as whole arrays.
	 */
	private String[] row(int index) {
		return (String[]) table.getItem(index).getData();
	}

	@Test
	public void importFillsTheTableWithOneRowPerEntry() throws Exception {
		String file = writeAgentFile("sysDescr.0=\"Core switch\"", "sysUpTime.0=360000",
				"sysObjectID.0=1.3.6.1.4.1.9", "ifSpecific.1=\"ifIndex\"", "ifDescr.1=eth0",
				"ifInOctets.1=12345", "ipAdEntAddr.10.1.2.3=10.1.2.3");
		String localAddress = InetAddress.getLocalHost().getHostAddress();
		boolean replaced = !localAddress.equals("127.0.0.1");
		String address = replaced ? localAddress : "10.1.2.3";

		String message = new AgentDataImport().setAgentData(file);

		assertEquals(replaced ? "Replace Device IP Address : 10.1.2.3 --> " + localAddress : "", message);
		assertEquals(7, table.getItemCount());
		assertArrayEquals(new String[] { "1", "sysDescr.0", "1.3.6.1.2.1.1.1.0", "Core switch", "DisplayString",
				"read-only" }, row(0));
		assertArrayEquals(new String[] { "2", "sysUpTime.0", "1.3.6.1.2.1.1.3.0", "360000", "TimeTicks",
				"read-only" }, row(1));
		assertArrayEquals(new String[] { "3", "sysObjectID.0", "1.3.6.1.2.1.1.2.0", "1.3.6.1.4.1.9", "ObjectID",
				"read-only" }, row(2));
		// a quoted MIB name given for an ObjectID is its OID
		assertEquals("1.3.6.1.2.1.2.2.1.1", row(3)[3]);
		assertArrayEquals(new String[] { "6", "ifInOctets.1", "1.3.6.1.2.1.2.2.1.10.1", "12345", "Counter32",
				"read-only" }, row(5));
		assertArrayEquals(new String[] { "7", "ipAdEntAddr." + address, "1.3.6.1.2.1.4.20.1.1." + address,
				address, "IpAddress", "read-only" }, row(6));

		// the agent's sysUpTime goes on from the imported value
		long sysUpTime = ThreadAgent.getInstance().getSysUpTime();
		// Allows up to 6000 TimeTicks, 60 seconds in hundredths of a second, to pass between the
		// import and this read.
		assertTrue(sysUpTime >= 360000 && sysUpTime < 360000 + 6000);
	}

	/**
	 * Returns the message of an import that must fail, with the temp path replaced by FILE so the
	 * expected text does not depend on it. It fails the test if the import succeeds.
	 */
	private String importError(String... lines) throws Exception {
		String file = writeAgentFile(lines);
		try {
			new AgentDataImport().setAgentData(file);
		} catch (AgentDataImportException e) {
			return e.getMessage().replace(file, "FILE");
		}
		fail("imported " + String.join(", ", lines));
		return null;
	}

	@Test
	public void badEntriesAreReportedWithTheFileAndEntryNumber() throws Exception {
		// Lines are counted from 1, so the unknown name on the second line is reported as line =2.
		assertEquals("Undefined OID, import file : FILE : line =2 OID description=fooBar.0",
				importError("sysDescr.0=\"a\"", "fooBar.0=1"));
		assertEquals("Format error import file : FILE : line =1", importError("ifIndex.1=one"));
		// 300 is outside the 0 to 255 range of an IPv4 octet.
		assertEquals("Format error import file : FILE : line =2",
				importError("ifIndex.1=1", "ipAdEntNetMask.1.2.3.4=300.1.2.3"));
		// A Counter32 takes neither a negative value nor 4294967296, which is 2^32.
		assertEquals("Format error import file : FILE : line =1", importError("ifInOctets.1=-5"));
		assertEquals("Format error import file : FILE : line =1", importError("ifInOctets.1=4294967296"));
		// A missing file surfaces as FileNotFoundException rather than AgentDataImportException.
		try {
			new AgentDataImport().setAgentData("no/such/agent.txt");
			fail();
		} catch (FileNotFoundException e) {
			// reported by the import action
		}
	}

	@Test
	public void unsignedCountersTakeTheirWholeRange() throws Exception {
		// These are the top values of both unsigned types: 2^32−1 for Counter32 and 2^64−1 for
		// Counter64.
		new AgentDataImport().setAgentData(writeAgentFile("ifInOctets.1=4294967295",
				"ifHCInOctets.1=18446744073709551615"));
		assertEquals("4294967295", row(0)[3]);
		assertEquals("18446744073709551615", row(1)[3]);
		MibInfo hcInOctets = AgentMibTree.getInstance().getOidHashMap().get("1.3.6.1.2.1.31.1.1.1.6.1");
		// Counter64 keeps its 64 bits in a signed long, so 18446744073709551615 is the bit pattern
		// of -1L.
		assertEquals(new Counter64(-1L), hcInOctets.getAgentMibValue().toVariable());
	}

	@Test
	public void objectIdThatIsNeitherAnOidNorAMibNameIsKeptAsText() throws Exception {
		// Neither value resolves to a MIB name or a numeric OID, so each is expected back as its
		// literal text, with the quotes of the first dropped.
		new AgentDataImport().setAgentData(writeAgentFile("sysObjectID.0=\"private\"", "ifSpecific.1=1.3.x"));
		assertEquals("private", row(0)[3]);
		assertEquals("1.3.x", row(1)[3]);
	}

	@Test
	public void mainProgramFeedAddsRowsAndLinkedAgentInstances() throws Exception {
		AgentDataImport importData = new AgentDataImport();
		// Rows are fed between the Start and End calls. Each setGarteTraData call gives a row
		// number, the table, an object OID, an instance suffix and a value, and the expected row
		// name and type are resolved from that OID.
		importData.setGarteTraDataStart();
		importData.setGarteTraData(1, table, "1.3.6.1.2.1.1.5", "0", "\"router\"");
		importData.setGarteTraData(2, table, "1.3.6.1.2.1.2.2.1.2", "1", "eth0");
		importData.setGarteTraDataEnd();

		assertArrayEquals(new String[] { "2", "ifDescr.1", "1.3.6.1.2.1.2.2.1.2.1", "eth0", "DisplayString",
				"read-only" }, row(1));
		MibInfo sysName = AgentMibTree.getInstance().getOidHashMap().get("1.3.6.1.2.1.1.5.0");
		assertEquals("router", sysName.getAgentMibValue().toString());
		// Instances fed this way are chained in OID order, so sysName.0 links to the ifDescr.1
		// instance added after it.
		assertEquals("1.3.6.1.2.1.2.2.1.2.1", sysName.getNextMibOid());
	}
}
