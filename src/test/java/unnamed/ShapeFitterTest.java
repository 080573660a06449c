package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gfx.Point32;
import gfx.Vector3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;

/**
 * A cylinder fit job (ShapeFitter.runJob) on points sampled from a known pipe: the fitted cylinder goes into the
 * scene with the pipe's radius, axis and position, named from its width; and ShapeFitter's own check (main), which
 * slices a synthetic cloud of 4 x 4 vertical pipes and chains the circles into one cylinder per pipe.
 */
class ShapeFitterTest {

	@Test
	void fitsTheCylinderAroundThePickedPoint() {
		// a vertical pipe of radius 0.1 around x = 1, y = 2, from z = 0 to 1
		Random random = new Random(1);
		List<Hit> cloud = new ArrayList<>();
		for (int i = 0; i < 8000; i++) {
			double angle = 2 * Math.PI * random.nextDouble();
			double r = 0.1 + 0.0005 * (random.nextDouble() - 0.5);
			cloud.add(new PointHit(1 + r * Math.cos(angle), 2 + r * Math.sin(angle), random.nextDouble()));
		}
		Context context = new Context(null, null);
		ColorMap scene = new ColorMap("scene", 0, context, new Document2(context));
		FitJob job = new FitJob();
		job.items = new ArrayList<>(List.of(new DetectionState.HitLayout(cloud)));
		job.start = new Point32(1.1, 2, 0.5);
		job.context = context;
		job.source = "isface=true";
		job.colors = scene;
		job.name = "Pipe {0}";

		String result = ShapeFitter.runJob(job, 1, new HashMap<>(), 1);

		assertEquals("success", result);
		assertEquals(1, scene.getDocument().constraintCount());
		BoxShape pipe = (BoxShape) scene.getDocument().getConstraint();
		assertEquals(0.2, pipe.getWidth(false), 0.005);
		Vector3 axis = pipe.getDirection(false);
		assertEquals(1.0, Math.abs(axis.z), 1e-3);
		Point32 start = pipe.computeHandle(0, false);
		assertEquals(1.0, start.x, 0.005);
		assertEquals(2.0, start.y, 0.005);
		assertTrue(pipe.getLength(false) > 0.3);
		assertTrue(pipe.getName().startsWith("Pipe 7"), pipe.getName());
	}

	@Test
	void mainFindsEveryPipeOfItsSyntheticCloud() {
		List<String> lines = new CopyOnWriteArrayList<>();
		AbstractAppender appender = new AbstractAppender("ShapeFitterTest", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				lines.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		LoggerContext logging = (LoggerContext) LogManager.getContext(false);
		LoggerConfig root = logging.getConfiguration().getRootLogger();
		root.addAppender(appender, Level.DEBUG, null);
		logging.updateLoggers();
		try {
			ShapeFitter.main(new String[0]);
		} finally {
			root.removeAppender(appender.getName());
			logging.updateLoggers();
			appender.stop();
		}
		assertEquals(16, lines.stream().filter(line -> line.startsWith("Cylinder: ")).count());
		assertTrue(lines.contains("Slicing done"));
	}
}
