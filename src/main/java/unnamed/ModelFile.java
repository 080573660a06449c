package unnamed;

import gfx.Direction;
import gfx.Matrix4;
import gfx.Point32;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.java3d.utils.geometry.Sphere;

public class ModelFile {
    private File file;
    private String name;
    private ConfigStore2 data;
    private Point32 position = null;
    private Direction rotation = null;
    private Double angle = 0.;
    public static Matrix4 globalScene;
    public static Sphere sphere;
    private static final String[] stringTable;

    static {

        String[] table = new String[3];
        int idx = 0;

        // encoded block of length-prefixed segments
        String content = "\u000e|\u0004\u000e\u0000}E\u001fw3{\u0002]Q<[(.\u001c\\\u00106\u0014(f\u000b\u0019\u001c=P9bN_\u0018>Qf.";
        int length = content.length();
        char delimiter = 2;
        int[] masks = { 110, 6, 84, 52, 99, 43, 8 };
        int i = -1;

        while (true) {
            i++;
            char[] charArray = content.substring(i, i + delimiter).toCharArray();
            for (int j = 0; j < charArray.length; j++) {
                charArray[j] ^= 90 ^ masks[j % 7];
            }
            table[idx++] = new String(charArray).intern();

            if ((i += delimiter) >= length) {
                break;
            }
            delimiter = content.charAt(i);
        }

        stringTable = table;

        globalScene = new Matrix4();
        sphere = new Sphere();
    }

    public ConfigStore2 getData() {
        return data;
    }

    public ModelFile(File file) {
        this.file = file;
        this.setName(FilenameUtils.removeExtension(this.file.getName()).toUpperCase());
        this.data = new ConfigStore2();
        this.setPosition(new Point32(0.0, 0.0, 0.0));
        this.setRotation(new Direction(0.0, 0.0, 0.0));
        this.setAngle(0.);
        loadFile();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point32 getPosition() {
        return position;
    }

    public void setPosition(Point32 position) {
        this.position = position;
    }

    public Direction getRotation() {
        return rotation;
    }

    public void setRotation(Direction rotation) {
        this.rotation = rotation;
    }

    public void setRotationComponents(double x, double y, double z) {
        this.rotation.x = x;
        this.rotation.y = y;
        this.rotation.z = z;
    }

    public Double getAngle() {
        return angle;
    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public Double getAngleDegrees() {
        return 180 * (angle / Math.PI);
    }

    public void setAngleDegrees(Double angle) {
        this.angle = Math.PI * angle / 180;
    }

    private void loadFile() {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String line = "";
        String groups[] = null;
        String property, value;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while ((line=bufferedReader.readLine()) != null) {
                if(line.contains(stringTable[0])) { groups = line.split(stringTable[1]);

                    property = groups[0].trim();
                    value = "";
                    if(groups.length > 1) {
                        value = groups[1].trim();
                    }
                    data.put((Object) property, (Object) value);

                } }
            bufferedReader.close(); bufferedReader = null;
            fileReader.close(); fileReader = null;
        } catch (Exception e) { AppLog.logger.error(stringTable[2] + e);
            AppLog.logger.error(AppLog.stackTrace(e));
        }
    }
}
