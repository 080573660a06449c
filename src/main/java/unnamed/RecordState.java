package unnamed;

/**
 * The states of the recording dialog.
 */
public enum RecordState {
	READY, RECORDING, PAUSED, FINALIZING, REINITIALIZING
}
