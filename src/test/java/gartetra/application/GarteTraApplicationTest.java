/*
 * Builds the main window through TestWindow and checks what GarteTraApplication wires into it. It
 * expects a six-column agent table with one row per line of the default data file, seven tool
 * items with images and fixed tooltips, a status line among the shell's children, and non-null
 * operation and monitor views. The window is closed in a finally block, so a failed assertion does
 * not leave it open.
 */
package gartetra.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gartetra.snmpagent.AgentTableView;

import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.Test;

public class GarteTraApplicationTest {

	@Test
	public void mainWindowHoldsTheDefaultAgentDataAndTheSevenActions() throws Exception {
		ApplicationWindow window = TestWindow.create();
		try {
			Table table = GarteTraApplication.getAgentTableView().getTable();
			assertEquals(6, table.getColumnCount());
			// Expects exactly one row for each line of the default data file, blank lines
			// included.
			assertEquals(Files.readAllLines(Paths.get(AgentTableView.DEFAULT_AGENT_DATA_FILE)).size(),
					table.getItemCount());
			assertArrayEquals(new String[] { "1", "sysDescr.0", "1.3.6.1.2.1.1.1.0", "SNMP agent simulator",
					"DisplayString", "read-only" }, (String[]) table.getItem(0).getData());

			// The toolbar is found as the first child of the table's parent composite, matching
			// the order in which AgentTableView creates them.
			ToolBar toolBar = (ToolBar) table.getParent().getChildren()[0];
			List<String> toolTips = new ArrayList<String>();
			for (ToolItem toolItem : toolBar.getItems()) {
				assertNotNull(toolItem.getImage());
				toolTips.add(toolItem.getToolTipText());
			}
			assertEquals(Arrays.asList("Agent Start", "Agent Stop", "Agent Restart", "Agent fileをインポートします。",
					"Monitor Start", "Monitor Stop", "MonitorをRestartします。"), toolTips);

			assertTrue(Arrays.stream(window.getShell().getChildren())
					.anyMatch(control -> control.getClass().getSimpleName().equals("StatusLine")));
			assertNotNull(GarteTraApplication.getAgentOperationView());
			assertNotNull(GarteTraApplication.getAgentCommunicationMonitorView());
		} finally {
			window.close();
		}
	}
}
