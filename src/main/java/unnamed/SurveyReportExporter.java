package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import cache.ResourceLocation;
import app.cache.PageLoader;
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
    count = decodeBlock ("\055\164\020\171\016\000\055\002\172\037\163\101\000\150\003\145\022\166\025\021\055\017\141\136\003\116\070\136\013\065\116\027\172\000\023\150\113\161\043\112\015\035\140\014\141\004\015\122\034\160\016\170\023\000\010\003\164\027\171\117\004\143\011\031\055\164\020\171\016\000\055\031\147\027\143\004\124\171\006\160\136\145\004\004\142\034\141\104\067\016\065\116\032\162\022\027\177\007\145\012\170\023\051\120\011\065\116\011\176\005\000\145\063\110\012\065\116\026\162\010\023\145\032\110\043\017\055\172\016\176\004\020\055\113\146\136\143\016\124\050\035", '\u0018', 71, table, 0);
    decodeBlock ("\040\126\045\026\076\065\105\010\062\123\065\135\140\053\114\046\017\022\117\043\116\053\042\002\063\137\041\127\074\057\030\141\024\010\127\060\137\053\173\104\050\126\064\030\043\062\121\062\123\077\137\164\173\006\063\137\041\127\074\057\032\016\115\077\135\074\173\114\040\127\064\030\041\051\002\042\125\065\135\156\066\113\062\111\070\126\051\011\032\141\076\117\040\076\120\034\147\003\141\025\161\015\063\137\041\127\074\057\015\062\117\043\116\053\042\015\063\137\041\127\074\057\014\062\117\043\116\053\042\041\005\137\042\133\074\062\122\065\125\043\030\041\051\002\062\117\043\116\053\042\002\045\133\045\135\156\066\113\062\111\070\126\051\006\050\127\060\137\053\050\044\025\122\064\030\074\076\122\056\110\045\030\046\072\121\141\117\077\136\047\067\116\044\136\161\110\042\072\101\044\122\076\124\052\076\120\062", '\u0007', 104, table, count);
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
      ResourceLocation file;

      {
        PageLoader entry;

        //@formatter:off
        path = Paths.get (basePath);
        file = ResourceLocation.of (PathKind.APP_PACKAGE, path);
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

    if (content.contains ("[[") //
    || content.contains ("]]")) //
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
