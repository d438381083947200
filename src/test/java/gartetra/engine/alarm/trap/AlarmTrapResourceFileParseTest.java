/*
 * Round-trips the alarm trap forwarding settings through the configuration file that
 * AlarmTrapPreference names, using the shared AlarmTrapResourceFileParse instance. Each test
 * starts from a fresh read of that file, and its original bytes are written back after every test,
 * so edits and deletions made here do not carry into later tests or runs.
 */
package gartetra.engine.alarm.trap;

import static org.junit.Assert.assertEquals;

import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.jdom.output.XMLOutputter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AlarmTrapResourceFileParseTest {

	private final Path file = Paths.get(AlarmTrapPreference.ALARM_TRAP_CONF_FILE);
	private byte[] shipped;
	private AlarmTrapResourceFileParse parse;

	@Before
	public void readShippedFile() throws Exception {
		// The snapshot is taken before anything is changed, so the file can be rewritten even
		// after the second test deletes it.
		shipped = Files.readAllBytes(file);
		parse = AlarmTrapResourceFileParse.getInstance();
		parse.setTrapForwardInfo();
	}

	@After
	public void restoreShippedFile() throws Exception {
		Files.write(file, shipped);
	}

	private void assertSettings(String flag, String address, String level) {
		assertEquals(flag, parse.getAlarmTrapFlag());
		assertEquals(address, parse.getServerAddress());
		assertEquals(level, parse.getAlarmTrapLevel());
	}

	@Test
	public void savedSettingsLoadBack() throws Exception {
		// These are the values held by the shipped file.
		assertSettings("false", "127.0.0.1", "1");

		BufferedWriter writer = parse.getResourceFileWriter();
		new XMLOutputter().output(parse.updateDocument("true", "localhost", "2"), writer);
		writer.close();
		parse.setTrapForwardInfo();

		assertSettings("true", "localhost", "2");
	}

	@Test
	public void unreadableSettingsLeaveTheFieldsAsTheyWere() throws Exception {
		// a missing element stops the assignments at that element
		Files.write(file, "<root><alarm_trap_flag value=\"true\"/><alarm_trap_level value=\"2\"/></root>".getBytes());
		parse.setTrapForwardInfo();
		// The flag read before the missing server address element becomes true. The address and
		// level keep their shipped values, even though the file holds level 2.
		assertSettings("true", "127.0.0.1", "1");

		Files.delete(file);
		// With the file gone, the values left by the partial read above stay unchanged.
		parse.setTrapForwardInfo();
		assertSettings("true", "127.0.0.1", "1");
	}
}
