package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import app.cache.ImageHolder;
import app.cache.ImageWrapper;
import app.cache.PathKind;
import app.cache.ResourceCache;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.commons.io.FilenameUtils;

public class IconLoader {
    // rotating XOR keys of the encoded string table
    private static final int[] KEYS = { 106, 101, 64, 31, 51, 8, 50 };

    private static final String[] strings;

    public static final List<Path> loadedPaths;

    private static String[] sizeSuffixes;

    public static final String TABLE_ENTRY_11;
    public static final String TABLE_ENTRY_27;
    public static final String TABLE_ENTRY_29;
    public static final String TABLE_ENTRY_7;
    public static final String TABLE_ENTRY_4;

    static {
        // the string table is stored as two encoded blocks of length-prefixed segments
        final String[] decoded = new String[33];
        final int count = decodeBlock("bA~8\u001cc\u0017NZ+&\u001d-\u001dD\\+ \u0010&YNXn&\u0014\"\u0000\u001abA~8\u001cc\u0017NZ+8\u0017\"\u001d\u0001Zc1X*\u0014@InnX\u0011COo3\u001d0VQGe:\u001d'WRXl\u0006IGo0\u001d-\u0005HMd:\u000b\u0004\u000f^e3\u0011HMd:\u000bl\u0014H]x=\u0016$WQ@l\u0007UAd8\u001a\"\u000b\u0007~Ay5\u0016$\u001c\u0006QGe:\u001d'", 28, 75, decoded, 0);
        decodeBlock("8\u001d4jd|H\u0015\u001b)$A`\t\u0010^(pIg@\u0012^.pA\u007f@\u0005\u0007u\u0004\u001c\u001b5q\u0004_\u00192b\u0011\u0013\u001f?cM`\u0006\u0019\u0017?`M}\u0007\u0002\u0008<\u0004_\u0014+c\u0013\u0013\u001f?cM`\u0006\u0003\u001b:`G}E\u0008P(rO\u0006\u001d\u00118oMw\u0004_\r-c\u0005.\u001c7qM\u0012\u0013\u001f?cM`\u0006\u0002\n:vZvM_\r-c\u0007\u0002\n:vZvM\u0007.\u001f8pAeL\u0007.\u001f8pAeL\u00108\u001d4j\u0008}F\u0005^=k]}MK^\u0005_\u0014+aO\u0008\u0003\u001b:`G}E\u0008\u0011\u0013\u001f?cM`\u0006\u001d\u00118oMw\u0007\u0002\u0008<\u0007\u0015\u0017:hGtZ\u0004_-\rC\u0006\u0013\u001f?cM`\u0007.\u0011)eFtL\u0019]^.wA}NQ\n3a\u0008uH\u001d\u00129eKx\t\u0018\u001d4j\u0005.\u001c7qM", 31, 27, decoded, count);
        strings = decoded;
        TABLE_ENTRY_29 = strings[29];
        TABLE_ENTRY_11 = strings[11];
        TABLE_ENTRY_4 = strings[4];
        TABLE_ENTRY_7 = strings[7];
        TABLE_ENTRY_27 = strings[27];
        loadedPaths = new ArrayList<>();
        sizeSuffixes = new String[] { strings[17], strings[5], strings[12], strings[14], strings[24] };
    }
    
    private IconLoader() throws IllegalStateException {
        throw new IllegalStateException(strings[10]);
    }

    /**
     * Checks if a URL exists or not.
     */
    public static boolean urlExists(URL url) {
        if (url == null) {
            return false;
        }
        
        // check if the resource can be opened
        try (final InputStream connection = url.openStream()) {
            if (connection != null) {
                return true;
            }
        } catch (final IOException e) {
            // Let's try file
        }
        
        // check if specified file exists
        final File file = new File(url.getFile());
        return file.exists();
    }

    /**
     * Loads an icon using its path cut in a folder, name, and scales it to a specific size.
     */
    public static @Nullable ImageIcon loadIconVariant(Path folderPathDefault, String baseName, int size, Color colorReplacement, String vSuffix) throws IllegalStateException {
        URL imgURL;
        
        int extension;
        // the first suffix is only tried when SVG icon display is enabled
        for (extension = Feature.SVGIconDisplay.isEnabled() ? 0 : 1; extension < sizeSuffixes.length; extension++) {
            if (extension > 0 && vSuffix != null) {
                imgURL = Resources.resolvePath(folderPathDefault.resolve(baseName + vSuffix + sizeSuffixes[extension]));
            } else if (strings[32].equals(vSuffix)) {
                imgURL = Resources.resolvePath(folderPathDefault.resolve(baseName + vSuffix + sizeSuffixes[extension]));
            } else {
                imgURL = Resources.resolvePath(folderPathDefault.resolve(baseName + sizeSuffixes[extension]));
            }
            
            if (extension != 0) {
                loadedPaths.add(folderPathDefault.resolve(baseName + sizeSuffixes[extension]));
            }
            
            if (urlExists(imgURL)) {
                ImageIcon icon;
                
                if (sizeSuffixes[extension].equalsIgnoreCase(strings[28])) {
                    icon = ColoredIcons.createIcon(imgURL, size, colorReplacement);
                } else {
                    icon = IconScaler.createIcon(imgURL, size);
                }
                
                icon.setDescription(imgURL.toString());
                return icon;
            }
        }
        
        final ImageIcon icon = ColoredIcons.createIcon(Resources.resolvePrefixed(strings[6]), size, colorReplacement);
        Log.logger.warn(strings[23] + folderPathDefault + baseName + vSuffix + sizeSuffixes[1] + strings[31]);
        return icon;
    }

    /**
     * Loads an icon from a Path, scaled to the target dimensions.
     */
    public static @Nullable ImageIcon loadIconFromPath(@Nullable Path iconPath, int size) throws IllegalStateException {
        if (iconPath == null) {
            return null;
        }
        
        return loadIconFromParts(iconPath.getParent().toString(), iconPath.getFileName().toString(), size);
    }
    
    public static ImageIcon loadIconFromFileName(@NonNull String fileName, int size) {
        return loadIconFromParts(FilenameUtils.getPath(fileName), FilenameUtils.getName(fileName), size);
    }

    /** The icon {@code name} of the folder {@code folder}, scaled to {@code size}. */
    public static ImageIcon load(String folder, String name, int size) {
        return loadIconFromParts(folder, name, size);
    }

    /**
     * Loads an icon using part of its path, scaled to the target dimensions.
     */
    public static @Nullable ImageIcon loadIconFromParts(@NonNull String filePath, @Nullable String fileName, int size) throws IllegalStateException {
        Color colorReplacement = null;
        String vSuffix = "";
        
        if (filePath.isEmpty() && fileName != null) {
            filePath = FilenameUtils.getPath(fileName);
            fileName = FilenameUtils.getName(fileName);
        }

        if (fileName != null) {
            fileName = FilenameUtils.getBaseName(fileName);
            
            if (fileName.endsWith(strings[18])) {
                vSuffix = strings[32];
                fileName = fileName.replace(vSuffix, "");
                colorReplacement = new Color(35, 170, 255);
            } else if (fileName.endsWith(strings[30])) {
                vSuffix = strings[8];
                fileName = fileName.replace(vSuffix, "");
                colorReplacement = new Color(255, 162, 33);
            } else if (fileName.endsWith(strings[22])) {
                vSuffix = strings[21];
                fileName = fileName.replace(vSuffix, "");
                colorReplacement = new Color(35, 170, 255);
            }
        }

        return loadIconVariant(Paths.get(filePath), fileName, size, colorReplacement, vSuffix);
    }

    public static ImageIcon loadIconFromUrl(String folderPath, URL imgURL, int size) {
        return loadIconFromParts(folderPath, imgURL.getFile(), size);
    }
    
    public static List<Path> getLoadedPaths() {
        return loadedPaths;
    }
    
    public static void writeLoadedPaths(Path outputPath) {
        FileUtil.ensureParentExists(outputPath);
        try {
            outputPath.toFile().createNewFile();
        } catch (IOException e) {
            Log.logger.error(e);
            return;
        }
        try (PrintWriter writer = new PrintWriter(outputPath.toFile())) {
            for (Iterator<Path> iter = loadedPaths.iterator(); iter.hasNext();) {
                Path curPath = (Path) iter.next();
                writer.println(curPath);
            }
        } catch (FileNotFoundException e) {
            Log.logger.error(e);
        }
    }

    public static ImageIcon applyBadge(ImageIcon icon, String badgeIdent) {
        BufferedImage result = drawOverlays(badgeIdent, (BufferedImage) icon.getImage());
        return new ImageIcon(result);
    }
    
    public static BufferedImage drawOverlays(String badgeIdent, BufferedImage sestAlgo) {
        final BufferedImage image = new BufferedImage(sestAlgo.getWidth(), sestAlgo.getHeight(), BufferedImage.TYPE_INT_ARGB);
        
        final Graphics2D g2d = image.createGraphics();
        g2d.drawImage(sestAlgo, 0, 0, null);
        
        if (badgeIdent.contains(strings[20])) {
            g2d.drawImage(SvgRenderer.renderUrlSquare(Resources.resolvePrefixed(strings[19]), 16), 0, 0, null);
        }
        
        if (badgeIdent.contains(strings[16])) {
            g2d.drawImage(SvgRenderer.renderUrlSquare(Resources.resolvePrefixed(strings[26]), 16), 0, 0, null);
        }
        
        if (badgeIdent.contains(strings[3])) {
            g2d.drawImage(SvgRenderer.renderUrlSquare(Resources.resolvePrefixed(strings[13]), 16), 0, 0, null);
        }
        
        if (badgeIdent.contains(strings[9])) {
            g2d.drawImage(SvgRenderer.renderUrlSquare(Resources.resolvePrefixed(strings[2]), 16), 0, 0, null);
        }
        
        if (badgeIdent.contains(strings[25])) {
            try {
                final gfx.Point2 iconSize = new gfx.Point2(170, 170);
                ImageWrapper overlayDefinition = ImageWrapper.of(PathKind.APP_PACKAGE, Paths.get(Resources.getPrefix(), strings[15]));
                Image overlayImage = ImageUtil.render(ResourceCache.registry.get(overlayDefinition).resolve(ImageHolder.key()).loadSource(), iconSize.x, iconSize.y);
                g2d.drawImage(overlayImage, (image.getWidth() - iconSize.x) / 2 + 5, (image.getHeight() - iconSize.y) / 2 + 40, null);
            } catch (IOException e) {
                Log.logger.error(strings[0]);
                Log.logger.error(Log.describe(e));
            }
        }
        
        g2d.dispose();
        
        return image;
    }

    public static ImageIcon loadScaledIcon(String path, int size) {
        final BufferedImage img = loadImage(path);
        if (img == null) {
            Log.logger.error(strings[1] + path);
            return null;
        }
        final Image scaledImage = new ImageIcon(img).getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH);
        return new ImageIcon(scaledImage);
    }

    @Deprecated
    public static BufferedImage loadImage(String path) {
        return readImage(Paths.get(path));
    }
    
    public static BufferedImage readImage(Path path) {
        return ResourceCache.registry.get(ImageWrapper.of(PathKind.APP_PACKAGE, path)).resolve(ImageHolder.key()).loadImage();
    }

    /**
     * Decodes one block of length-prefixed segments into the string table and returns the next free index.
     */
    private static int decodeBlock(final String block, final int firstLength, final int key, final String[] target, int index) {
        int length = firstLength;
        int position = 0;
        while (true) {
            final char[] chars = block.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= key ^ KEYS[i % 7];
            }
            target[index++] = new String(chars).intern();
            position += length;
            if (position >= block.length()) {
                return index;
            }
            // the character after a segment holds the length of the next one
            length = block.charAt(position);
            position++;
        }
    }
}
