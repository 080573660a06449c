package unnamed;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The program's log: the shared log4j logger and helpers around it.
 * <p>
 * Console output and the log file are set up by {@code log4j2.xml}; {@link #attachFile(Path, Level)}
 * (and {@link #init(String)}) send the log to a file from then on.
 */
public class Log {

	/** The program's logger. {@link #LOGGER}, {@link #LOG} and {@link #r} are the same logger. */
	public static final Logger logger = LogManager.getLogger(Log.class);
	public static final Logger LOGGER = logger;
	public static final Logger LOG = logger;
	public static final Logger r = logger;

	/** Logger for the 3-D rendering. */
	public static final Logger rendering = LogManager.getLogger(Log.class.getName() + ".rendering");

	/** The level of the trace output (call stacks and the like). */
	public static final Level traceLevel = Level.TRACE;

	/** The folder of the log files written by {@link #init(String)}. */
	public static final File logFolder = new File(System.getProperty("user.home"), ".scanviewer" + File.separator + "logs");

	/** Start of the timed section in milliseconds (see {@link #logDuration(String, long)}). */
	public static long startTime = now();

	private static final AtomicInteger ids = new AtomicInteger();

	protected Log() {
	}

	/**
	 * Sends the log of the program {@code name} to its file in {@link #logFolder}.
	 */
	public static void init(String name) {
		attachFile(new File(logFolder, name + ".log").toPath(), Level.DEBUG);
	}

	/**
	 * Writes the log from now on also to {@code file}, the messages of {@code level} and above.
	 *
	 * @return the file
	 */
	public static Path attachFile(Path file, Level level) {
		// read by the file route of log4j2.xml
		System.setProperty("scanviewer.log.level", level.name());
		System.setProperty("scanviewer.log.file", file.toAbsolutePath().toString());
		return file;
	}

	/**
	 * The newest {@code count} files of {@code folder}, newest first; none if the folder does not exist.
	 */
	public static File[] latest(File folder, int count) {
		File[] files = folder.listFiles(File::isFile);
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
		return Arrays.copyOf(files, Math.min(count, files.length));
	}

	public static void info(String message) {
		logger.info(message);
	}

	public static void trace(String message) {
		logger.log(traceLevel, message);
	}

	/** The current time in milliseconds. */
	public static long now() {
		return System.currentTimeMillis();
	}

	/** Logs {@code label} with the milliseconds passed since {@code start}. */
	public static void logDuration(String label, long start) {
		logger.info("{} {} ms", label, now() - start);
	}

	/** A new number, unique in this run. */
	public static int nextId() {
		return ids.incrementAndGet();
	}

	/**
	 * The stack trace of {@code t} as text. {@link #describe}, {@link #format}, {@link #formatException},
	 * {@link #getStackTrace}, {@link #stackTraceOf}, {@link #toText} and {@link #a} do the same.
	 */
	public static String stackTrace(Throwable t) {
		StringWriter text = new StringWriter();
		t.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	public static String describe(Throwable t) {
		return stackTrace(t);
	}

	public static String format(Throwable t) {
		return stackTrace(t);
	}

	public static String formatException(Throwable t) {
		return stackTrace(t);
	}

	public static String getStackTrace(Throwable t) {
		return stackTrace(t);
	}

	public static String stackTraceOf(Throwable t) {
		return stackTrace(t);
	}

	public static String toText(Throwable t) {
		return stackTrace(t);
	}

	public static String a(Throwable t) {
		return stackTrace(t);
	}
}
