package unnamed;

/**
 * The outcome of an export or render: success, or the step that stopped it.
 */
public enum ExportResult {
	UNKNOWN,
	SUCCESS,
	VOLUME_PARAMS,
	OCL_NOT_READY,
	OCL_KERNEL_ERROR,
	DL_BUFFERS,
	UNPREPARED,
	PROJECTION,
	SKIPPED,
	ABORT
}
