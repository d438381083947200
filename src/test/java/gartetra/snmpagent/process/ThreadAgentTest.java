/*
 * Runs the real SNMP agent thread on imported sample data and queries it over UDP on localhost
 * through SNMP4J, acting as an SNMP manager. Class setup builds the window, reloads the MIB tree,
 * imports AGENT_DATA through AgentDataImportTest.writeAgentFile and starts ThreadAgent. That one
 * agent serves every test and is stopped with the window at the end. The tests check GET and
 * GETNEXT answers in v1 and v2c, stopping and restarting the thread, and the communication monitor
 * table.
 */
package gartetra.snmpagent.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import gartetra.application.GarteTraApplication;
import gartetra.application.TestWindow;
import gartetra.snmp.mibtree.AgentMibTree;
import gartetra.snmpagent.model.AgentDataImport;
import gartetra.snmpagent.model.AgentDataImportTest;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class ThreadAgentTest {

	private static final String[] AGENT_DATA = { "sysDescr.0=\"Core switch\"", "sysUpTime.0=360000",
			"ifIndex.1=1", "ifIndex.2=2", "ifDescr.1=eth0", "ipAdEntIfIndex.127.0.0.1=1" };
	/**
	 * These are the OIDs of AGENT_DATA in lexicographic OID order, the order a full walk must
	 * return. Both ifIndex instances (column 1 of ifTable) sort before ifDescr.1 (column 2).
	 */
	private static final String[] AGENT_OIDS = { "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.3.0", "1.3.6.1.2.1.2.2.1.1.1",
			"1.3.6.1.2.1.2.2.1.1.2", "1.3.6.1.2.1.2.2.1.2.1", "1.3.6.1.2.1.4.20.1.2.127.0.0.1" };

	private static ApplicationWindow window;
	private static Snmp snmp;

	@BeforeClass
	public static void startAgent() throws Exception {
		window = TestWindow.create();
		AgentMibTree.getInstance().reloadOidTree(AgentMibTree.AGENT_MIB_DEFINED_FILE);
		new AgentDataImport().setAgentData(AgentDataImportTest.writeAgentFile(AGENT_DATA));
		// startThread is expected to return true only when it starts a thread that was not
		// running.
		assertTrue(ThreadAgent.getInstance().startThread(true));
		// The manager side binds its own UDP port, and listen is needed before it can receive
		// responses.
		snmp = new Snmp(new DefaultUdpTransportMapping());
		snmp.listen();
	}

	@AfterClass
	public static void stopAgent() throws Exception {
		ThreadAgent.getInstance().stopReceiving();
		snmp.close();
		window.close();
	}

	/**
	 * Sends one request of the given version and PDU type to the agent port with community public
	 * and one binding per OID. It allows a one-second timeout and no retries, and returns null
	 * when no answer arrives.
	 */
	private static PDU request(int version, int type, String... oids) throws Exception {
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
				new UdpAddress("127.0.0.1/" + ThreadAgent.SNMP_AGENT_PORT), new OctetString("public"));
		target.setVersion(version);
		target.setTimeout(1000);
		target.setRetries(0);
		PDU pdu = new PDU();
		pdu.setType(type);
		for (String oid : oids) {
			pdu.add(new VariableBinding(new OID(oid)));
		}
		ResponseEvent<UdpAddress> event = snmp.send(pdu, target);
		return event.getResponse();
	}

	@Test
	public void agentAnswersGetAndGetNextFromTheImportedData() throws Exception {
		PDU response = request(SnmpConstants.version2c, PDU.GET, "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.3.0",
				"1.3.6.1.2.1.1.9.0");
		assertEquals("Core switch", response.get(0).getVariable().toString());
		long sysUpTime = response.get(1).getVariable().toLong();
		assertTrue(sysUpTime >= 360000 && sysUpTime < 360000 + 6000);
		// In v2c an unknown instance is flagged per binding as noSuchObject, and the other
		// bindings still carry values.
		assertEquals(Null.noSuchObject, response.get(2).getVariable());

		// snmpwalk: GETNEXT from mib-2 until the end of the MIB view
		List<String> walked = new ArrayList<String>();
		String oid = "1.3.6.1.2.1";
		while (true) {
			VariableBinding next = request(SnmpConstants.version2c, PDU.GETNEXT, oid).get(0);
			if (next.getVariable().equals(Null.endOfMibView)) {
				break;
			}
			oid = next.getOid().toDottedString();
			walked.add(oid);
		}
		assertArrayEquals(AGENT_OIDS, walked.toArray());

		// an OID between instances continues from the nearest definition above it
		assertEquals("eth0", request(SnmpConstants.version1, PDU.GETNEXT, "1.3.6.1.2.1.2.2.1.1.7").get(0)
				.getVariable().toString());

		// v1 has no per-binding exceptions, so the whole request fails with noSuchName. The error
		// index counts from 1, so 2 points at the second OID.
		response = request(SnmpConstants.version1, PDU.GET, "1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.9.0");
		assertEquals(PDU.noSuchName, response.getErrorStatus());
		assertEquals(2, response.getErrorIndex());
		// A GETNEXT past the last instance also gives noSuchName in v1, where v2c gave
		// endOfMibView.
		response = request(SnmpConstants.version1, PDU.GETNEXT, AGENT_OIDS[AGENT_OIDS.length - 1]);
		assertEquals(PDU.noSuchName, response.getErrorStatus());
	}

	@Test
	public void stoppedAgentNoLongerAnswers() throws Exception {
		// The agent is restarted before this test ends because the other tests share the running
		// agent.
		ThreadAgent.getInstance().stopReceiving();
		assertFalse(ThreadAgent.getInstance().checkThread());
		// With nothing listening, the one-second timeout expires and the response is null.
		assertNull(request(SnmpConstants.version2c, PDU.GET, "1.3.6.1.2.1.1.1.0"));

		assertTrue(ThreadAgent.getInstance().startThread(true));
		// A second start while the thread is running returns false.
		assertFalse(ThreadAgent.getInstance().startThread(true));
		assertEquals("Core switch",
				request(SnmpConstants.version2c, PDU.GET, "1.3.6.1.2.1.1.1.0").get(0).getVariable().toString());
	}

	@Test
	public void monitorListsEachExchange() throws Exception {
		request(SnmpConstants.version2c, PDU.GETNEXT, "1.3.6.1.2.1.2.2.1.2");
		// Running the monitor's timer task directly puts the exchange into its table without
		// waiting for the timer.
		GarteTraApplication.getAgentCommunicationMonitorView().getTimerProcessor().run();

		Composite sashForm = GarteTraApplication.getAgentTableView().getTable().getParent().getParent();
		// The monitor table is the third child of the sash form that holds the agent table's
		// parent.
		Table monitor = (Table) sashForm.getChildren()[2];
		TableItem last = monitor.getItem(monitor.getItemCount() - 1);
		// The columns are read as source address with port, request type, requested OID, and the
		// binding that was answered.
		assertTrue(last.getText(1).startsWith("127.0.0.1/"));
		assertEquals("GETNEXT", last.getText(2));
		assertEquals("1.3.6.1.2.1.2.2.1.2", last.getText(3));
		assertEquals("1.3.6.1.2.1.2.2.1.2.1 = eth0", last.getText(4));
	}
}
