package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import cache.CacheEntry;
import cache.CacheFile;
import app.cache.PathKind;
import app.cache.ResourceCache;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class SurveyReportExporter
{

  /**
   * The decoded string table.
   */
  private final static String [] strings;

  /**
   * The output file name.
   */
  public final static String outputFileName;

  /**
   * The path of the report template.
   */
  public final static String basePath;

  /** The main image path. */
  public Path mainPath = Paths.get (strings[4]);

  /** The side image path. */
  public Path sidePath = Paths.get (strings[11]);

  /** The alternate image path. */
  public Path altPath = Paths.get (strings[10]);

  /** The descriptor. */
  public final static Messages descriptor;

  /** The descriptor string. */
  public String descriptorText;

  /** The resolved main image path. */
  public Path resolvedMainPath;

  /** The resolved side image path. */
  public Path resolvedSidePath;

  /** The resolved alternate image path. */
  public Path resolvedAltPath;

  /**
   * Resolve alternate image path.
   *
   * @return the path
   */
  public Path resolveAltPath ()
  {
    return this.workDir.resolve (this.altPath);
  }

  /**
   * Resolve side image path.
   *
   * @return the path
   */
  public Path resolveSidePath ()
  {
    return this.workDir.resolve (this.sidePath);
  }

  /**
   * Resolve main image path.
   *
   * @return the path
   */
  public Path resolveMainPath ()
  {
    return this.workDir.resolve (this.mainPath);
  }

  /** The base path. */
  private Path baseDir;

  /** The work dir. */
  private Path workDir;

  /** The owner. */
  @NonNull
  protected final Context session;

  /** The prefix. */
  public String ownerName;

  /** The suffix. */
  public String ownerCode;

  static
  {
    String [] table = new String [23];
    int count;

    // the string table is stored as two encoded blocks
    count = decodeBlock ("", '\u0018', 71, table, 0);
    decodeBlock ("", '\u0007', 104, table, count);
    strings = table;

    basePath = new StringBuilder(strings[18]).append(ReportWriter2.unitNone.getSuffix()).toString();
    outputFileName = new StringBuilder(strings[3]).append(ReportWriter2.unitNone.getSuffix()).toString();
    descriptor = new Messages (strings[19]);
  }

  /**
   * Decodes a block of length-prefixed entries into the table.
   *
   * @param block
   *          the encoded block
   * @param firstLength
   *          the length of the first entry
   * @param key
   *          the block key
   * @param table
   *          the table to fill
   * @param count
   *          the first free index of the table
   * @return the next free index of the table
   */
  private static int decodeBlock (String block,
                                  int firstLength,
                                  int key,
                                  String [] table,
                                  int count)
  {
    int length = firstLength;
    int pos = 0;

    while (true)
    {
      table[count++] = decodeEntry (block.substring (pos, pos + length), key);
      pos += length;

      if (pos >= block.length ())
      {
        return count;
      }

      // the next entry is prefixed by its length
      length = block.charAt (pos);
      pos++;
    }
  }

  /**
   * Decodes one entry of the string table.
   *
   * @param entry
   *          the encoded entry
   * @param key
   *          the block key
   * @return the decoded string
   */
  private static String decodeEntry (String entry, int key)
  {
    char [] chars = entry.toCharArray ();
    int index = 0;

    do
    {
      int mask;

      switch (index % 7)
      {
        case 0:
          mask = 41;
          break;
        case 1:
          mask = 82;
          break;
        case 2:
          mask = 57;
          break;
        case 3:
          mask = 80;
          break;
        case 4:
          mask = 38;
          break;
        case 5:
          mask = 51;
          break;
        default:
          mask = 74;
          break;
      }

      chars[index] = (char) (chars[index] ^ (key ^ mask));
      index++;
    }
    while (index < chars.length);

    return new String (chars).intern ();
  }

  /**
   * Instantiates a new exporter.
   *
   * @param owner
   *          the owner
   */
  public SurveyReportExporter (@NonNull Context owner)
  {
    this.session = Objects.requireNonNull (owner);
    this.baseDir = owner.getBaseDirectory ().resolve (strings[14]);
    this.workDir = this.baseDir.resolve (strings[21]);
    this.init ();
  }

  /**
   * Initializes the derived fields.
   */
  private void init ()
  {
    this.descriptorText = descriptor.toString ();
    this.resolvedMainPath = this.resolveMainPath ();
    this.resolvedSidePath = this.resolveSidePath ();
    this.resolvedAltPath = this.resolveAltPath ();

    this.ownerName = this.session.getOwnerName ();
    this.ownerCode = this.session.getOwnerCode ();
  }

  /**
   * Generates the report.
   *
   * @return true, if successful
   */
  protected boolean generate ()
  {
    // create the error handler
    ErrorReporter errorHandler;

    errorHandler = ErrorReporters.create (strings[12] + this.session.getName ());

    String html;

    {
      Path path;
      CacheFile file;

      {
        CacheEntry entry;

        //@formatter:off
        path = Paths.get (basePath);
        file = CacheFile.defaultOf (PathKind.APP_PACKAGE, path);
        entry = ResourceCache.registry.lookup (file);

        html = entry.readText ();

        // failed, abort
        if (html == null)
        {
          Log.logger.error (strings[0] + path);
          return false;
        }
        //@formatter:on

      }
    }

    String content;

    content = html;

    //@formatter:off
    content = this.embedImage (
        errorHandler,
        content, 
        this.resolvedSidePath, 
        0, 
        new Dimension (0, 70));
    //@formatter:on

    //@formatter:off
    content = content.replace (
        strings[16],
        this.ownerName + strings[17] + this.ownerCode);
    //@formatter:off

    if (this.ownerName.isEmpty () || this.ownerCode.isEmpty ())
    {

      errorHandler.error (strings[15]);
    }

    String dateText = Numbers.format (this.session.getDate (DateKind.DATE_SURVEY));

    //@formatter:off
    content = content.replace (strings[6],
                               this.descriptorText + strings[1] + dateText);
    //@formatter:off

    if (this.descriptorText.isEmpty () || dateText.isEmpty ())
    {

      errorHandler.error (strings[20]);
    }

    //@formatter:off
    content = this.embedImage (errorHandler,
                               content,
                               this.resolvedMainPath,
                               3,
                               new Dimension (0, 70));
    //@formatter:off

    //@formatter:off
    content = this.embedImage (errorHandler,
                               content,
                               this.resolvedAltPath,
                               4,
                               new Dimension (1200, 0));
    //@formatter:off

    if (content.contains ("") //
    || content.contains ("")) //
    {
      errorHandler.status (strings[22]);

      return (false);
    }

    File destinationFile;

    //@formatter:off
    destinationFile = this.baseDir.resolve (outputFileName).toFile ();

    try (
        //@formatter:on
        PrintStream html_report = new PrintStream (new FileOutputStream (destinationFile));)

    {
      html_report.print (content);
    }
    catch (FileNotFoundException e)
    {
      Log.logger.error (Log.stackTrace (e));
      errorHandler.failure (strings[5] + destinationFile);
      return (false);
    }

    // all done
    errorHandler.accept (100.0f, null);

    errorHandler.finish ();

    this.refreshView ();
    return (true);
  }

  private void refreshView ()
  {
    Session manager = Session.getInstance ();

    if (manager != null)
    {
      manager.getView ().refresh ();
    }
  }

  public String embedImage (ErrorReporter errorHandler,
                            String content,
                            Object resolvedImagePath,
                            int index,
                            @Nullable2 Dimension size)
  {

    Path tLightPath;

    if (resolvedImagePath instanceof Path)
    {

      tLightPath = (Path) resolvedImagePath;

      File lightFile = tLightPath.toFile ();

      String fileName = lightFile.getName ();

      // file exists?
      Dimension nextSize;

      // file exists
      if (lightFile.exists ())
      {
        BufferedImage image;

        image = ImageUtil.readImage (lightFile);

        // handle size
        if (size != null)
        {
          image = ImageUtil.scaleImage (image, size);
        }

        // write the file to our work position...
        File workFile;

        workFile = this.workDir.resolve (fileName).toFile ();

        ImageUtil.writeImage (image, workFile);

        errorHandler.info (String.format (strings[9],
                                          lightFile,
                                          workFile.toString ()));

        // record the size
        nextSize = new Dimension (image.getWidth (), image.getHeight ());
      }
      else
      // image file is missing
      {
        //@formatter:off
        errorHandler.error (
            strings[13] + lightFile    
            );
        //@formatter:on

        // default size
        nextSize = new Dimension (70, 70);
      }

      //@formatter:off
      content = content.replace (String.format (strings[2], index), fileName);
      //@formatter:on

      // this one has width and height values to handle
      if (index == 4)
      {
        //@formatter:off
        content = content.replace (
            strings[7],
            Integer.toString (nextSize.width));
        content = content.replace (
            strings[8],
            Integer.toString (nextSize.height));
        //@formatter:on
      }
    }
    return content;
  }

}
