package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The surface of an object's faces for its report: the lines describing each face and its area. */
public class FaceSurface {

	private final List<String> infoLines = new ArrayList<>();

	public void addLine(String line) {
		infoLines.add(line);
	}

	public List<String> getInfoLines() {
		return new ArrayList<>(infoLines);
	}
}
