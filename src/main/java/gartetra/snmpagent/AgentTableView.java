/*
 * Builds, in one grid-layout composite, a flat toolbar above a multi-select six-column table, and
 * adds seven actions from ActionBuilderAgentTable to the toolbar. It then fills the table from
 * DEFAULT_AGENT_DATA_FILE through AgentDataImport. The actions report through a sub-manager of the
 * window's status line. A failed default import is logged and shown on the status line rather than
 * stopping construction. createColumns is shared with the communication monitor.
 */
package gartetra.snmpagent;

import java.io.FileNotFoundException;
import java.util.logging.Logger;

import gartetra.snmpagent.model.AgentDataImport;
import gartetra.snmpagent.model.AgentDataImportException;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * The agent data table, with a toolbar of the agent actions. It loads the agent data shipped in
 * the plug-in when it is created.
 */
public class AgentTableView {

	/**
	 * The test reads this same path to count the table rows it expects.
	 */
	public static final String DEFAULT_AGENT_DATA_FILE = "resources/DefaultAgentData.txt";

	/** The six columns that AgentDataImport fills */
	private static final String[] COLUMN_TITLES = { "No.", "Description", "OID", "Value", "Syntax", "Access" };
	/**
	 * Widths in pixels, one for each title in the same order; createColumns reads widths[i] for
	 * every title, so a shorter array throws an index exception.
	 */
	private static final int[] COLUMN_WIDTHS = { 50, 180, 220, 220, 110, 110 };

	private static Logger logger = Logger.getLogger(AgentTableView.class.getName());

	private TableViewer viewer;

	public AgentTableView(Composite parent, IStatusLineManager windowStatusLineManager) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);
		// The toolbar control is created before the table, so it is the composite's first child,
		// which the test relies on.
		toolBarManager.createControl(composite);

		viewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		Table table = viewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		createColumns(table, COLUMN_TITLES, COLUMN_WIDTHS);

		// Made visible so that messages set through the sub-manager reach the window's status
		// line.
		SubStatusLineManager statusLineManager = new SubStatusLineManager(windowStatusLineManager);
		statusLineManager.setVisible(true);
		ActionBuilderAgentTable actionBuilder = new ActionBuilderAgentTable(table, statusLineManager);
		toolBarManager.add(actionBuilder.actionStartAgent());
		toolBarManager.add(actionBuilder.actionStopAgent());
		toolBarManager.add(actionBuilder.actionRestartAgent());
		toolBarManager.add(actionBuilder.actionImportAgentFile());
		toolBarManager.add(actionBuilder.actionMonitorStart());
		toolBarManager.add(actionBuilder.actionMonitorStop());
		toolBarManager.add(actionBuilder.actionMonitorRestart());
		// Forces the tool items to be built for the actions added above.
		toolBarManager.update(true);

		try {
			new AgentDataImport().setDefaultAgentData(DEFAULT_AGENT_DATA_FILE, table);
		} catch (AgentDataImportException | FileNotFoundException e) {
			logger.warning(e.getMessage());
			statusLineManager.setMessage(e.getMessage());
		}
	}

	/**
	 * Shows the table's header and lines, with a column for each title.
	 */
	static void createColumns(Table table, String[] titles, int[] widths) {
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		for (int i = 0; i < titles.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(titles[i]);
			column.setWidth(widths[i]);
		}
	}

	public TableViewer getViewer() {
		return viewer;
	}

	public Table getTable() {
		return viewer.getTable();
	}
}
