package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The bridge the report page ({@link WebPanel}) calls to send its report: the text is posted to the
 * upload address of the setting {@link #URL_KEY}.
 */
public class ReportUploader {

	/** The setting that holds the address reports are uploaded to. */
	public static final String URL_KEY = "report.uploadUrl";

	private final String url;

	public ReportUploader() throws IOException {
		url = fetchText();
	}

	/** The upload address of the settings; an IOException when none is set. */
	public static String fetchText() throws IOException {
		String url = Settings.getInstance().getProperty(URL_KEY, "").trim();
		if (url.isEmpty())
			throw new IOException("No report upload address set (" + URL_KEY + ")");
		return url;
	}

	/**
	 * Posts the report text to the upload address (called from the page's script).
	 *
	 * @return whether the server accepted it (HTTP 2xx); false when it could not be reached
	 */
	public boolean upload(String text) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
			}
			int code = connection.getResponseCode();
			connection.disconnect();
			return code >= 200 && code < 300;
		} catch (IOException | RuntimeException e) {
			Log.logger.error("Report upload to " + url + " failed: " + e);
			return false;
		}
	}
}
