package gartetra.snmpagent;

import gartetra.snmpagent.process.ThreadAgent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Lists the exchanges the agent has had, while its timer processor runs.
 */
public class AgentCommunicationMonitorView {

	private static final String[] COLUMN_TITLES = { "Time", "Manager", "Request", "OID", "Answer" };
	private static final int[] COLUMN_WIDTHS = { 150, 150, 80, 250, 400 };

	private Table table;

	private TimerProcessorThread timerProcessor = new TimerProcessorThread();

	public AgentCommunicationMonitorView(Composite parent) {
		table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
		AgentTableView.createColumns(table, COLUMN_TITLES, COLUMN_WIDTHS);
	}

	public TimerProcessorThread getTimerProcessor() {
		return timerProcessor;
	}

	public Display getDisplay() {
		return table.getDisplay();
	}

	/**
	 * Runs on the display thread: moves the agent's new exchanges into the monitor, then runs again
	 * after 1000 ms while the view lives.
	 */
	public class TimerProcessorThread implements Runnable {
		public void run() {
			if (table.isDisposed()) {
				return;
			}
			for (String[] communication : ThreadAgent.getInstance().takeCommunications()) {
				TableItem tableItem = new TableItem(table, SWT.NONE);
				tableItem.setText(communication);
				table.showItem(tableItem);
			}
			table.getDisplay().timerExec(1000, this);
		}
	}
}
