package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The lock-file check of the start: this process's id, and whether a process id still runs. */
class ProcessCheckerTest {

	@Test
	void findsThisProcessAndNoStaleOne() {
		long pid = ProcessChecker.getProcessId();
		assertEquals(ProcessHandle.current().pid(), pid);
		assertTrue(ProcessChecker.isProcessRunning(Long.toString(pid)));
		assertFalse(ProcessChecker.isProcessRunning("999999999"));
	}
}
