package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import org.jogamp.vecmath.Tuple3f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;

/**
 * Utility for writing report files, constraint files, and XML files.
 */
public class ReportWriter2 {

    private ReportWriter2() {
    }

    // =========================================================================
    // Public API
    // =========================================================================

    public static boolean writeXmlDocument(File file, SceneEntity entity, Matrix3 matrix) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document xmlDoc = builder.newDocument();

            Element root = xmlDoc.createElement(decodedStrings[4]);
            xmlDoc.appendChild(root);

            if (entity instanceof Document2 doc2) {
                doc2.forEachSubDocument(child -> { // named as an attribute: a document's name may be no element name
                    Element docElem = xmlDoc.createElement("document");
                    docElem.setAttribute("name", String.valueOf(child.getName()));
                    root.appendChild(docElem);
                });
            }

            int index = 0;
            for (Constraint2 constraint : Document2.collectConstraints(entity)) {
                Element ctElem = xmlDoc.createElement(constraint.getTypeName());
                // the item: its name and its report line (label, place)
                List<String> line = new ArrayList<>();
                constraint.writeLines(line, index++, entity, matrix, decodedStrings[45], false);
                ctElem.setAttribute("name", String.valueOf(constraint.getName()));
                ctElem.setTextContent(String.join(newLine, line));
                root.appendChild(ctElem);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(decodedStrings[109], decodedStrings[100]);
            transformer.setOutputProperty(decodedStrings[106], emptyText);
            transformer.transform(new javax.xml.transform.dom.DOMSource(xmlDoc), new javax.xml.transform.stream.StreamResult(file));

            return true;

        } catch (ParserConfigurationException | TransformerException ex) {
            Log.LOGGER.debug(Log.describe(ex));
            return false;
        }
    }

    private static Charset charset() {
        return Charset.forName(decodedStrings[8]);
    }

    public static BufferedWriter newWriter(Path path) throws IOException {
        File file = toFile2(path);
        Charset cs = charset();
        return new BufferedWriter(new FileWriter(file, cs));
    }

    private static File toFile2(Path path) {
        return unitMillimetre.resolvePath(path, true).toFile();
    }

    public static BufferedReader newReader(Path path) throws IOException {
        File file = toFile2(path);
        Charset cs = charset();
        return new BufferedReader(new FileReader(file, cs));
    }

    public static List<String> readAllLines(Path path) throws IOException {
        return Files.readAllLines(toFile2(path).toPath(), charset());
    }

    public static boolean writeAllFiles(Path outputDir, Map<String, List<Constraint2>> constraintMap) {
        for (Map.Entry<String, List<Constraint2>> entry : constraintMap.entrySet()) {
            String key = entry.getKey();
            List<Constraint2> entries = entry.getValue();
            Log.LOGGER.info(decodedStrings[101], key);
            boolean ok = EntryWriter.write(outputDir, key, entries, Setting.DEFAULT);
            if (!ok) {
                Log.LOGGER.error(decodedStrings[113], key);
                return false;
            }
        }
        return true;
    }

    private static final Locale frenchLocale = Locale.FRENCH;
    private static final int defaultPrecision = 5;

    public static void putFormatted(AttributeKey output, Object value, Map<AttributeKey, String> map) {
        String formatted = formatValue(value, frenchLocale, defaultPrecision);
        map.put(output, formatted);
    }

    public static String formatValue(Object value, Locale locale, int precision) {
        if (value == null) {
            return null;
        }
        if (value instanceof Measure measure) {
            return CollectionUtils.normalizeText(formatMeasurement(measure, locale, precision));
        }
        if (value instanceof Color color) {
            return CollectionUtils.normalizeText(Numbers.formatColor(color));
        }
        if (value instanceof Number number) {
            if (Numbers.isIntegral(number)) {
                return CollectionUtils.normalizeText(value.toString());
            }
            return CollectionUtils.normalizeText(Metric.format(number, precision, 1, locale));
        }
        if (value instanceof PathHolder pathHolder) {
            return CollectionUtils.normalizeText(pathHolder.toString());
        }
        if (value instanceof String string) {
            return string;
        }
        if (value instanceof Boolean || value instanceof Path || value.getClass().isEnum()) {
            return value.toString();
        }
        Log.LOGGER.error(decodedStrings[67], value);
        return CollectionUtils.normalizeText(value.toString());
    }

    private static String formatMeasurement(Measure<?> measure, Locale locale, int precision) {
        ChannelGroup channelGroup = measure.getQuantity();
        switch (channelGroup) {
            case LENGTH:
                return measure.convertTo(HorizontalAxis.METRE).format(precision, locale);
            case SURFACE:
                return measure.convertTo(AreaUnit.METRE2).format(precision, locale);
            case TIME:
                return measure.convertTo(LengthUnit.SECONDS).format(precision, locale);
            case VOLUME:
                return measure.convertTo(VolumeUnit.METRE3).format(precision, locale);
            case ANGLE:
                return measure.convertTo(AngleUnit.RADIAN).format(precision, locale);
            default:
                return measure.format(precision, locale);
        }
    }

    public static Map<String, List<Constraint2>> groupByName(SceneEntity entity) {
        List<Constraint2> constraints = Document2.collectConstraints(entity);
        return groupByName(constraints);
    }

    public static Map<String, List<Constraint2>> groupByName(List<Constraint2> constraints) {
        Map<String, List<Constraint2>> grouped = new HashMap<>();

        if (constraints != null) {
            for (Constraint2 constraint : constraints) {
                String name = constraint.getTypeName();
                List<Constraint2> group = grouped.get(name);

                if (group == null) {
                    group = new ArrayList<>();
                    grouped.put(name, group);
                }

                group.add(constraint);
            }
        }

        return grouped;
    }

    public static boolean writeReport(File file, SceneEntity entity, ArrayList<Color> colorList, Matrix3 matrix) {
        List<String> lines = new ArrayList<>();
        Session session = Session.getInstance();

        lines.add(new StringBuilder(decodedStrings[77]).append(session.getTitle()).append(decodedStrings[28]).append(session.getVersion()).append("").toString());
        lines.add("");
        lines.add(new SimpleDateFormat(decodedStrings[60]).format(new Date()));
        lines.add(decodedStrings[105]);
        lines.add(decodedStrings[107]);
        lines.add(decodedStrings[72]);
        lines.add(decodedStrings[68]);
        lines.add(decodedStrings[99]);

        lines.add(new StringBuilder("").append(entity.getTitle()).toString());
        entity.writeColoredLines(lines, 0, entity, colorList, matrix);

        lines.add(decodedStrings[70]);
        lines.add(decodedStrings[124]);
        lines.add("");

        String content = String.join("\n", lines);

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write(content);
            return true;
        } catch (IOException ex) {
            Log.LOGGER.error(new StringBuilder(decodedStrings[24]).append(Log.describe(ex)).toString());
            return false;
        }
    }

    public static boolean isSpecialKind(ComponentKind componentKind) {
        if (SourceFormat.MSZ.equals(componentKind)) {
            return true;
        }
        if (SourceFormat.VSZ.equals(componentKind)) {
            return true;
        }
        return false;
    }

    /** The files the subscription watcher takes: the program's model files. */
    public static final SourceFormat FILTER = SourceFormat.MSZ;

    /** Whether an import format is one of the program's own model files (MSZ, VSZ). */
    public static boolean isSpecialComponent(SourceItem item) {
        return item == SourceFormat.MSZ || item == SourceFormat.VSZ;
    }

    public static boolean isSpecialComponent(FileFilter2 fileFilter) {
        if (SourceFormat.MSZ.matches(fileFilter)) {
            return true;
        }
        if (SourceFormat.VSZ.matches(fileFilter)) {
            return true;
        }
        return false;
    }

    public static boolean writeReportDefault(File file, SceneEntity entity, Matrix3 matrix) {
        ArrayList<Color> colorList = new ArrayList<>(64);
        colorList.add(null);
        return writeReport(file, entity, colorList, matrix);
    }

    public static void writeReportWithFlag(File file, SceneEntity entity, Matrix3 matrix, boolean flag) {
        writeDetailedReport(file, entity, matrix, flag);
    }

    public static boolean writeDetailedReport(File file, SceneEntity entity, Matrix3 matrix, boolean flag) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(decodedStrings[63]);
        boolean reportWritten = false;
        boolean success = true;
        List<String> lines = new ArrayList<>();

        String projectName = Project.fallbackName();
        Project project = Project.current();
        if (project != null) {
            projectName = new StringBuilder(String.valueOf(project.getName())).append("").append(project.getLabel()).toString();
        }

        lines.add(decodedStrings[42]);
        lines.add(new StringBuilder(decodedStrings[14]).append(Session.getInstance().getTitle()).toString());
        lines.add(decodedStrings[76]);
        lines.add(decodedStrings[118]);
        lines.add(new StringBuilder(decodedStrings[19]).append(dateFormat.format(new Date())).toString());
        lines.add(new StringBuilder(decodedStrings[7]).append(projectName).toString());
        lines.add(decodedStrings[30]);
        lines.add(decodedStrings[12]);

        entity.writeLines(lines, 0, entity, matrix, decodedStrings[45], flag);

        String content = String.join("\n", lines);

        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write(content);
            reportWritten = true;
        } catch (IOException ex) {
            Log.LOGGER.error(new StringBuilder(decodedStrings[82]).append(Log.describe(ex)).toString());
        }

        Document2 rootDocument = null;
        List<Face> faces = new ArrayList<>();

        if (entity instanceof Face face) {
            rootDocument = face.getDocument();
            faces.add(face);
        } else if (entity instanceof Document2 doc2) {
            doc2.forEachEntity(child -> {
                if (child instanceof Face f) {
                    faces.add(f);
                }
            });
            rootDocument = doc2;
        }

        if (CollectionUtils.isEmpty(faces) || rootDocument == null) {
            return reportWritten && success;
        }

        String delimiter = "\t";
        String quote = "";
        boolean hasPoints = false;
        List<String> faceLines = new ArrayList<>();

        faceLines.add(decodedStrings[48]);
        faceLines.add(new StringBuilder(decodedStrings[53]).append(Session.getInstance().getTitle()).toString());
        faceLines.add(decodedStrings[78]);
        faceLines.add(decodedStrings[92]);
        faceLines.add(new StringBuilder(decodedStrings[40]).append(dateFormat.format(new Date())).toString());
        faceLines.add(new StringBuilder(decodedStrings[64]).append(projectName).toString());
        faceLines.add(decodedStrings[33]);

        for (Face face : faces) {
            if (!face.isEnabled()) {
                continue;
            }

            List<? extends Tuple3f> points = face.getPoints(false);
            if (CollectionUtils.isEmpty(points)) {
                continue;
            }
            if (points.size() < 2) {
                continue;
            }

            hasPoints = true;
            String rootName = face.getDocument().getNodePath().relativeTo(rootDocument.getNodePath());
            String faceName = face.getName().replaceAll(" ", "");
            String pointLine = new StringBuilder(decodedStrings[83]).append(quote).append(faceName).append(delimiter).append(decodedStrings[3]).append(quote).append(rootName).append(quote).toString();

            String comment = stripNewlines(face.getComment());
            if (!CollectionUtils.isBlank(comment)) {
                String cleaned = comment.replace(quote, "");
                pointLine = new StringBuilder(String.valueOf(pointLine)).append(delimiter).append(decodedStrings[0]).append(quote).append(cleaned).append(quote).toString();
            }

            faceLines.add(pointLine);

            int ptCount = points.size();
            if (face.isClosed()) {
                ptCount++;
            }

            // a closed outline also gets the segment from the last point back to the first
            for (int p = 0; p < ptCount - 1; p++) {
                Point32 p1 = new Point32(points.get(p));
                Point32 p2 = new Point32(points.get((p + 1) % points.size()));
                float area = 2.0F * face.getRadius(false);
                faceLines.add(new StringBuilder(decodedStrings[34]).append(delimiter).append(decodedStrings[127]).append(formatPoint(p1, face.getCallback(), matrix, null)).append(delimiter).append(decodedStrings[126]).append(formatPoint(p2, face.getCallback(), matrix, null)).append(delimiter).append(decodedStrings[51]).append(quote).append(formatScaledDouble(area, matrix)).append(quote).toString());
            }
        }

        if (hasPoints) {
            String dir = FileUtil.stripExtension(file.getAbsolutePath());
            File outFile = new File(new StringBuilder(String.valueOf(dir)).append(decodedStrings[95]).toString());
            String faceContent = String.join("\n", faceLines);
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(outFile))) {
                writer.write(faceContent);
            } catch (IOException ex2) {
                Log.LOGGER.error(new StringBuilder(decodedStrings[54]).append(Log.describe(ex2)).toString());
                success = false;
            }
        }

        return reportWritten && success;
    }

    public static String labelFor(String kindStr, int index, SceneEntity entity, boolean flag) {
        String kind = kindStr;
        if (CollectionUtils.isBlank(kind)) {
            kind = Constraint2.defaultName(index);
        }
        String label = CollectionUtils.cleanLabel(kind);
        kind = new StringBuilder("").append(label).toString();

        if (flag && entity instanceof Document2 doc2) {
            kind = new StringBuilder(String.valueOf(doc2.prefixFor(entity, flag))).append(kind).toString();
        }

        return kind.replaceAll(" ", "");
    }

    public static String stripNewlines(String text) {
        if (text != null) {
            return CollectionUtils.cleanLabel(text.replace("\n", ""));
        }
        return "";
    }

    public static String formatPoint(Point32 point, Callback callback, Matrix3 matrix, String extra) {
        Point32 transformed = new Point32(point);
        transformed = VectorFactory.transform(transformed, matrix);

        Locale locale = Locale.US;
        float xVal = (float) transformed.x * 1000.0F;
        float yVal = (float) transformed.y * 1000.0F;
        float zVal = (float) transformed.z * 1000.0F;

        return new StringBuilder(decodedStrings[20]).append(String.format(locale, decodedStrings[94], xVal)).append(decodedStrings[44]).append(decodedStrings[69]).append(String.format(locale, decodedStrings[32], yVal)).append(decodedStrings[87]).append(decodedStrings[79]).append(String.format(locale, decodedStrings[32], zVal)).append(decodedStrings[88]).append(!CollectionUtils.isBlank(extra) ? new StringBuilder(decodedStrings[37]).append(extra).toString() : "").toString();
    }

    public static String formatMatrix(Transform transform, Matrix3 matrix, Callback callback) {
        Matrix3 result = AngleConverter.combine(new Matrix3[]{matrix, new Matrix3(transform)});
        result = AngleConverter.combine(new Matrix3[]{callback.getMatrix(false), result});
        Transform transformed = new Transform(result);
        return VectorFactory.format(transformed, true, false);
    }

    public static String formatDouble(double value) {
        value = VectorMath.normalize(value);
        Locale locale = Locale.US;
        double formatted = value;
        return new StringBuilder(String.valueOf(String.format(locale, decodedStrings[32], formatted))).append(decodedStrings[39]).toString();
    }

    public static String formatScaledDouble(double value, Matrix3 matrix) {
        double scale = 1.0;
        if (matrix != null) {
            scale = matrix.getScale();
        }
        value = scale * value * 1000.0;
        Locale locale = Locale.US;
        double formatted = value;
        return new StringBuilder(String.valueOf(String.format(locale, decodedStrings[32], formatted))).append(decodedStrings[121]).toString();
    }

    public static String unitLabelFor(String unit) {
        String upper = unit.toUpperCase();
        if (upper.equals(decodedStrings[66])) {
            return decodedStrings[119];
        }
        if (upper.equals(decodedStrings[117])) {
            return decodedStrings[45];
        }
        if (upper.equals(decodedStrings[6])) {
            return decodedStrings[23];
        }
        return decodedStrings[119];
    }

    // =========================================================================
    // All-files writers
    // =========================================================================

    public static boolean writeAllFilesPlain(Path outputDir, Map<String, List<Constraint2>> constraintMap) {
        for (Map.Entry<String, List<Constraint2>> entry : constraintMap.entrySet()) {
            String key = entry.getKey();
            List<Constraint2> entries = entry.getValue();
            boolean ok = writeTextEntries(outputDir, key, entries);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    public static boolean writeAllFilesBinary(Path outputDir, Map<String, List<Constraint2>> constraintMap) {
        for (Map.Entry<String, List<Constraint2>> entry : constraintMap.entrySet()) {
            String key = entry.getKey();
            List<Constraint2> entries = entry.getValue();
            boolean ok = writeTabEntries(outputDir, key, entries);
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    public static boolean copyFileToPath(File sourceFile, Path targetPath) {
        Path logPath = sourceFile.toPath().resolve(decodedStrings[62]);

        if (CollectionUtils.isMissing(targetPath) || !targetPath.toFile().exists()) {
            Log.LOGGER.error(new StringBuilder(decodedStrings[10]).append(targetPath).toString());
            return false;
        }

        boolean ok = FileUtil.ensureDirectory(logPath, true);
        if (!ok) {
            return false;
        }

        int rc = StreamIO.execute(targetPath.toString(), sourceFile.toString(), logPath.toString());
        return rc == 0;
    }

    // =========================================================================
    // Text entry writers
    // =========================================================================

    public static boolean writeTextEntries(Path outputDir, String kind, List<Constraint2> entries) {
        if (entries.isEmpty()) {
            return true;
        }

        Constraint2 first = entries.get(0);
        if (!first.hasTextOutput()) {
            return true;
        }

        File targetFile = outputDir.resolve(unitMeter.resolveName(kind, true)).toFile();
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(targetFile))) {
            writer.write(new StringBuilder(String.valueOf(HeaderFormat.INSTANCE.commentPrefix())).append(decodedStrings[122]).append(TimeFormat.timestamp()).append("\n").toString());
            writer.write(new StringBuilder(String.valueOf(HeaderFormat.INSTANCE.commentPrefix())).append(CollectionUtils.join("\t", first.getColumnNames())).append(decodedStrings[5]).toString());

            for (Constraint2 entry : entries) {
                entry.writeText(writer);
            }
            return true;
        } catch (IOException ex) {
            Log.LOGGER.error(new StringBuilder(decodedStrings[58]).append(Log.describe(ex)).toString());
            return false;
        }
    }

    public static boolean writeTabEntries(Path outputDir, String kind, List<Constraint2> entries) {
        if (entries.isEmpty()) {
            return true;
        }

        Constraint2 first = entries.get(0);
        if (!first.hasPropertyOutput()) {
            return true;
        }

        File targetFile = outputDir.resolve(unitCentimetre.resolveName(kind, true)).toFile();
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(targetFile))) {
            writer.write(new StringBuilder(String.valueOf(PropertyWriter.INSTANCE.commentPrefix())).append(PropertyWriter.INSTANCE.formatEntry(decodedStrings[104], TimeFormat.timestamp())).append("\n").toString());
            writer.write("\n");

            for (Constraint2 entry : entries) {
                entry.writeProperties(writer);
            }
            return true;
        } catch (IOException ex) {
            Log.LOGGER.error(new StringBuilder(decodedStrings[61]).append(Log.describe(ex)).toString());
            return false;
        }
    }

    public static boolean writeEntries(File file, SceneEntity entity, Matrix3 matrix) {
        try (ExportFile exportFile = new ExportFile(file)) {
            List<Constraint2> constraints = Document2.collectConstraints(entity);
            if (constraints != null) {
                for (Constraint2 constraint : constraints) {
                    constraint.export(exportFile, matrix);
                }
            }
            return true;
        } catch (IOException ex) {
            Log.LOGGER.debug(Log.describe(ex));
            return false;
        }
    }

    public static boolean writeReportAgain(File file, SceneEntity entity, Matrix3 matrix, boolean flag) {
        return writeDetailedReport(file, entity, matrix, flag);
    }

    public static boolean writeNothing(File file, SceneEntity entity, Matrix3 matrix) {
        return false;
    }

    // =========================================================================
    // Constants and decoded strings
    // =========================================================================

    private static final String[] decodedStrings;
    public static final String emptyText = "";
    public static final String blankText = "";
    public static final String blankLine = "";
    public static final String newLine = "\n";
    public static final String dateFormatName;
    public static final String lineSeparator;
    public static final String tabText = "\t";
    public static final String timeFormatName;
    public static final Messages lengthQuantity;
    public static final Messages areaQuantity;
    public static final Messages volumeQuantity;
    public static final Messages angleQuantity;
    public static final Messages timeQuantity;
    public static final Messages massQuantity;
    public static final Messages forceQuantity;
    public static final Messages pressureQuantity;
    public static final Messages densityQuantity;
    public static final Messages speedQuantity;
    public static final Messages energyQuantity;
    public static final Messages powerQuantity;
    public static final Messages temperatureQuantity;
    public static final Messages frequencyQuantity;
    public static final Messages stressQuantity;
    public static final Messages torqueQuantity;
    public static final Messages momentQuantity;
    public static final String headerTitle;
    public static final String headerVersion;
    public static final String headerFormat;
    public static final String headerAuthor;
    public static final String headerSection;
    public static final Checksum unitMeter;
    public static final Checksum unitMillimetre;
    public static final Checksum unitCentimetre;
    public static final Checksum unitInch;
    public static final Checksum unitFoot;
    public static final Checksum unitYard;
    public static final Checksum unitKilogram;
    public static final Checksum unitGram;
    public static final Checksum unitPound;
    public static final Checksum unitSecond;
    /** The file type of the documents saved through the validation dialog. */
    public static final Checksum V = new Checksum("xml");
    public static final Checksum unitMinute;
    public static final Checksum unitUnknown;
    public static final Checksum unitDegree;
    public static final Checksum unitRadian;
    public static final Checksum unitPascal;
    public static final Checksum unitNewton;
    public static final Checksum unitJoule;
    public static final Checksum unitWatt;
    public static final Checksum unitKelvin;
    public static final Checksum unitHertz;
    public static final Checksum unitCubicMetre;
    public static final Checksum unitSquareMetre;
    public static final Checksum unitCelsius;
    public static final Checksum unitFahrenheit;
    public static final Checksum unitPercent;
    public static final Checksum unitRatio;
    public static final Checksum unitVolt;
    public static final Checksum unitAmpere;
    public static final Checksum unitOhm;
    public static final Checksum unitCoulomb;
    public static final Checksum unitLitre;
    public static final Checksum unitGallon;
    public static final Checksum unitOunce;
    public static final Checksum unitTonne;
    public static final Checksum unitMile;
    public static final Checksum unitKilometre;
    public static final Checksum unitNone;
    public static final ComponentKind[] defaultPrecisionUnits;
    static {
        String[] array = new String[130];
        int currentIndex = 0;

        String encoded = "7W\u001daw\u0006?W\u001bi+9\u000e\u0008M\u0008j>$T\u0000\u0016\u0008j-!E\u0005)Y\u001dlw\u0005\n[\u000cj/\u0001s\u0002:u\t)J\u0006n/.TC\u0018\u0005,l/)r\u0004W@\u0010~\u0012-Y\u001bc/9\u0000\u0017W\u001d$,\"U\u0017\\S$\u0004W]\\3\u0008T\u0015D)g`\rT\u0004WL\u0011p\t)J\u0006c8,MC\u0018\u0004\u0011L\u0004h\u0004WO\u001bh\u0004W\\\u0008a\u0004WW\u000bn\u0006=Y\u001dapm\u0003!\u0002I\r\u0008M\u0008j>$T\u0000\u0016\u001dm'(\u00068M\u001dl%?\u0002\u001aU\u0019:Y\u0007j%9\u0000\u000eJ\u0000p/mT\u0011]Iv/=O\u000bLS$\u000f\u0008M\u0008j>$T\u0000\u0016\u0005a$*T\u0011\u0004WK\u001dt\u0004WH\u001dw\tYN\u000cv9$O\u0017\u0018\u0007*]\np#\"N\u00086Z\u0003a)9SC\u0011\u0008M\u0008j>$T\u0000\u0016\u0019v/>S\u000cJ\u000c\u0004\\\u0016[b\t*]\u000ei/#T\n\u0002\u0003*}.\u0004WH\u001d|\u0007WK\u0005`:?T\u0003Y\u0015I\u000e\u0008M\u0008j>$T\u0000\u0016\u000fk8.E\u0002YU\u000b:J\u000ce>(DYW\u0007$\u0005WK\u001da:\u000f=]\u001de#!E\u001d\u0018\u001ba:\"R\r\u0004W\\\u001ec\u0001U\u0001\u0014\u0010\u0008M\u0008j>$T\u0000\u0016\ra$>I\rA\n\u0000A\u0010}g\u0000mT\\\r\t?Y\naj!I\nL\u000e\u0008M\u0008j>$T\u0000\u0016\u0019k=(R\u0004WL\u0000b\u0002.\u0005\u0004WT\u0008w\r:J\u000ce>(DYO\u0000p\"m\u001c:Y\u0007j%9\u0000\u000eJ\u0000p/mT\u0011]Ib+.EYT\u0000w>w\u0000\u0004W\\\u0011b\u0004WS\u0004h\u000f\u0008M\u0008j>$T\u0000\u0016\u001fk&8M\u001c\u001f:Y\u0007j%9\u0000\u000eJ\u0000p/mT\u0011]Ip/5TY]\u0007p8$E\n\u0002I\r\u0008M\u0008j>$T\u0000\u0016\u0008v/,\u0013\u0000A\u0010}g\u0000mT\\\r$\u0002\u0005\u001a\u0014USw9\u001d:Y\u0007j%9\u0000\u000eJ\u0000p/mT\u0011]It8\"P\u001cJ\u001dm/>\u001aY\u0004\u0015W\u000ew\u0010\u001d\\GI\u0007cY\u0000A\u0010$\u0002\u0005\u001a\u0014U\u000e)J\u0006n/.TYV\u0008i/w\u0000\u0004W@\u0004h\u00024u\u001a:Y\u0007j%9\u0000\u001fW\u001bi+9\u0000\rP\u000c$<,L\u000c]I\u007f7 :W\u0005k??SYY\u001baj*I\u000f]\u0007$+>\u0000+\u007f+$<,L\u000c]\u001a*\u0004YaS$\u0013<V\r$%+\u0000\u0016Z\u0003a)9\u0000\u0015Q\u001apd\u0007/]\u001bw#\"N\u001c5]\u0007c>%SYY\u001baj*I\u000f]\u0007$##\u0000\u0014]\u001dv/>\u000e\u0004WU\u001dh\u0005-Q\u001dh/\u00081pSi'wS\n):W\u0007p/#T\n\u0002Ie&!\u0000\u0016Z\u0003a)9SYO\u0000p\"mT\u0011]\u0000vj E\u0018K\u001cv/>\u0012+]\u0019k89\u0000\u001aJ\u000ce>(DYZ\u0010$%6M\u001dh##EYK\u000cc'(N\rKIk,mA\u0015TIa$,B\u0015]\r$,,C\u001cK\u0003#\u0002I\u0004WB\u0000t\u0004W^\u000b|\":Y\u0007j%9\u0000\u000eJ\u0000p/mT\u0011]I`/9A\u0010T\u000c`j?E\tW\u001bppm\u0005?Y\naw\u000f\u0008M\u0008j>$T\u0000\u0016\u001dk8<U\u001c\u0004WH\u0007c\u0004WK\u001dh\u0002U\u0018\u0005Y\u0010\u0004ic\u0004WH\rb\u0005WR\u001ak$\u0007WK\u0005`+>M(:W\u0005q'#SC\u0018\u001aa- E\u0017LE$99A\u000bLE$/#DU\u0018\u001em.9HY\u0010\u0004ic\u0004W@6f\u0005\\\tG6,\n&^\u0008g/>\u000e\r@\u001d\u0005W_\u0005p,\u000f\u0008M\u0008j>$T\u0000\u0016\u0004k'(N\r\u0004W@6p\u000c6Z\u0003a)9\u0000\u0015Q\u001app\u0003\u0000]\u001a\n.J\u0000p##GYC\u0014\u0004W_\u0005f\u0004WT\u0008~\u0008\u001c@\u0019k89E\u001d\u000c*[\u000cj/mR\u001cH\u0006v>\u000e\u001dW\np3=ETH\u001cf&$C/6Z\u0003a)9SYO\u0000p\"mT\u0011]\u0000vj.O\u0015W\u001cv9mA\u0017\\Ip8,N\n^\u0006v',T\u0010W\u0007wd\u000f\u0008M\u0008j>$T\u0000\u0016\u000cj/?G\u0000\u0006\u0010V\ra$9\u000e\u0008M\u0008j>$T\u0000\u0016\u001at/(D\u000f\u0008M\u0008j>$T\u0000\u0016\u001ap8(S\n\u0004WR\u0019c\u000f:Y\u0007j%9\u0000\u000eJ\u0000p/m[\u0004\u0004WH\u0005}\u0014\u0008M\u0008j>$T\u0000\u0016\u001da'=E\u000bY\u001dq8(\u0004WQ\u000fg\u00014$5]\u0007c>%SYQ\u0007$'(T\u000b]\u001a(j,N\u001eT\u000cwj$NYJ\u0008`#,N\n\u0002\u0014U\u000bWH\u001bk:(R\rQ\u000cw\u0003YU\u0004\u000c<@\u0019k89E\u001d\u0018\u0006jj\r\u0008M\u0008j>$T\u0000\u0016\u0004e9>\u000e<V\r$%+\u0000\u000b]\u0019k89\u000e\u0012\u0008M\u0008j>$T\u0000\u0016\u000fv/<U\u001cV\n}\u0003)\nT";
        int encodedLen = encoded.length();
        int chunkSize = 5;
        int position = -1;
        int key = 94;
        boolean lastPart = false;

        // Each chunk is prefixed by its length; every character is XOR-ed with the
        // part's key and a mask that repeats every seven positions.
        while (true) {
            position++;
            char[] chars = encoded.substring(position, position + chunkSize).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 39;
                        break;
                    case 1:
                        mask = 102;
                        break;
                    case 2:
                        mask = 55;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 126;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);

            array[currentIndex++] = new String(chars).intern();
            position += chunkSize;
            if (position < encodedLen) {
                chunkSize = encoded.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            encoded = "Ii4\u00047;z\u0012\u000474f\u0003";
            encodedLen = encoded.length();
            chunkSize = 3;
            position = -1;
            key = 62;
            lastPart = true;
        }

        decodedStrings = array;
        timeFormatName = decodedStrings[75];
        headerAuthor = decodedStrings[22];
        headerVersion = decodedStrings[71];
        headerFormat = decodedStrings[1];
        headerTitle = decodedStrings[74];
        headerSection = decodedStrings[29];
        dateFormatName = decodedStrings[47];
        lengthQuantity = new Messages(decodedStrings[25]);
        areaQuantity = new Messages(decodedStrings[59]);
        volumeQuantity = new Messages(decodedStrings[57]);
        angleQuantity = new Messages(decodedStrings[2]);
        timeQuantity = new Messages(decodedStrings[21]);
        massQuantity = new Messages(decodedStrings[123]);
        forceQuantity = new Messages(decodedStrings[38]);
        pressureQuantity = new Messages(decodedStrings[31]);
        densityQuantity = new Messages(decodedStrings[46]);
        speedQuantity = new Messages(decodedStrings[110]);
        energyQuantity = new Messages(decodedStrings[108]);
        powerQuantity = new Messages(decodedStrings[49]);
        temperatureQuantity = new Messages(decodedStrings[115]);
        frequencyQuantity = new Messages(decodedStrings[125]);
        stressQuantity = new Messages(decodedStrings[111]);
        torqueQuantity = new Messages(decodedStrings[84]);
        momentQuantity = new Messages(decodedStrings[97]);
        lineSeparator = System.lineSeparator();
        unitMeter = new Checksum(decodedStrings[13]);
        unitMillimetre = new Checksum(decodedStrings[128]);
        unitCentimetre = new Checksum(decodedStrings[120]);
        unitInch = new Checksum(decodedStrings[65]);
        unitFoot = new Checksum(decodedStrings[90]);
        unitYard = new Checksum(decodedStrings[9]);
        unitKilogram = new Checksum(decodedStrings[114]);
        unitGram = new Checksum(decodedStrings[52]);
        unitPound = new Checksum(decodedStrings[103]);
        unitSecond = new Checksum(decodedStrings[11]);
        unitMinute = new Checksum(decodedStrings[27]);
        unitUnknown = new Checksum(decodedStrings[35]);
        unitDegree = new Checksum(decodedStrings[18]);
        unitRadian = new Checksum(decodedStrings[73]);
        unitPascal = new Checksum(decodedStrings[85]);
        unitNewton = new Checksum(decodedStrings[112]);
        unitJoule = new Checksum(decodedStrings[50]);
        unitWatt = new Checksum(decodedStrings[89]);
        unitKelvin = new Checksum(decodedStrings[80]);
        unitHertz = new Checksum(decodedStrings[129]);
        unitCubicMetre = new Checksum(decodedStrings[43]);
        unitSquareMetre = new Checksum(decodedStrings[56]);
        unitCelsius = new Checksum(decodedStrings[41]);
        unitFahrenheit = new Checksum(decodedStrings[26]);
        unitPercent = new Checksum(decodedStrings[116]);
        unitRatio = new Checksum(decodedStrings[86]);
        unitVolt = new Checksum(decodedStrings[16]);
        unitAmpere = new Checksum(decodedStrings[17]);
        unitOhm = new Checksum(decodedStrings[98]);
        unitCoulomb = new Checksum(decodedStrings[93]);
        unitLitre = new Checksum(decodedStrings[36]);
        unitGallon = new Checksum(decodedStrings[91]);
        unitOunce = new Checksum(decodedStrings[81]);
        unitTonne = new Checksum(decodedStrings[55]);
        unitMile = new Checksum(decodedStrings[96]);
        unitKilometre = new Checksum(decodedStrings[102]);
        unitNone = new Checksum(decodedStrings[15]);
        defaultPrecisionUnits = new ComponentKind[]{ComponentKind.DEFAULT};
    }
}
