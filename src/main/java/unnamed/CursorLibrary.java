package unnamed;

import java.awt.Cursor;
import java.awt.Point;

/**
 * Manages custom cursors and their associated mouse image.
 * Pre-defined cursors are loaded through a {@link Session} instance.
 */
public class CursorLibrary
{

	// supported predefined cursor descriptors
	protected static final String[] cursorNames;

	public static String defaultCursor;

	private ConfigStore2 cursors = new ConfigStore2();
	private Session loader = null;
	private CursorItem fallback = null;

	// decoded string table
	private static final String[] messages;

	static
	{
		messages = decodeMessages();
		cursorNames = new String[]
			{
				messages[0],
				messages[9],
				messages[10],
				messages[11],
				messages[5],
				messages[8],
				messages[4],
				messages[6],
				messages[3]
			};
		defaultCursor = messages[12];
	}

	private static String[] decodeMessages()
	{
		String[] decoded = new String[13];
		int count = 0;
		String packed = "@UN~Z\u0015([YM7OF(\u0012P@mLX ]\u0005\u001e/\u001f\u0019y\u0005@UN~Z\u0007M]IxJD;\u001b@UN~Z\u0015.[J@n\u0011X!N\u0003GvK[?FL\u0012)\u001f\u0018\u001e@UN~Z\u0015\"LY\\lMMaYVH\"WG;ZH@m\u0002\u0019o\u001a\u0008";
		int length = packed.length();
		int chunkLength = 28;
		int position = -1;
		int key = 20;
		boolean lastPart = false;
		while (true)
		{
			position++;
			decoded[count++] = decodeChunk(packed.substring(position, position + chunkLength), key);
			position += chunkLength;
			if (position < length)
			{
				// the next chunk length is stored in front of the chunk
				chunkLength = packed.charAt(position);
				continue;
			}

			if (lastPart)
			{
				return decoded;
			}

			// continue with the second packed part
			packed = "\u0008\u001d\u00066\u0012]d\u0013\u001f\u0014\"Y\u0010i\u0006K\u000f>\u0003\u0013w\u000e\u0004Z`B@6T\u001c\u0008\u001d\u00066\u0012]j\u000e\u0006\u0002\u007f\u0007\u000e`Z\u0018\u0008%\u0004\u0010h\u0015MVgWQ1\u0007\t\u001f\u0013\"\u0007\u000fs\u001a\u0008\u001d\u00066\u0012]w\u0008\u0013\u000c\u007f\u0007\u000e`Z\u0018\u0008%\u0004\u0010h\u0015MVqF\u001b\u0008\u001d\u00066\u0012]o\u0000\u001e\u0003\u007f\u0007\u000e`Z\u0018\u0008%\u0004\u0010h\u0015MVaWR\u001a\u0008\u001d\u00066\u0012]}\u000e\u001f\n\u007f\u0007\u000e`Z\u0018\u0008%\u0004\u0010h\u0015MQqA\u001e\u0008\u001d\u00066\u0012]u\u000e\u0004\u0006%\u0012Nw\u000f\u0017\\9\u0018\u0014t\u0011\u001f\u0013lFV'PF\t\u0000\u0002\u0015>\u0000Nw\u000f\u0017";
			length = packed.length();
			chunkLength = 29;
			position = -1;
			key = 92;
			lastPart = true;
		}
	}

	private static String decodeChunk(String chunk, int key)
	{
		int[] masks = {61, 44, 59, 13, 43, 60, 91};
		char[] chars = chunk.toCharArray();
		int index = 0;
		// xor each character with the key and a rotating mask
		do
		{
			chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
			index++;
		}
		while (index < chars.length);

		return new String(chars).intern();
	}

	public CursorLibrary(Session loader)
	{
		this.loader = loader;
		load();
	}

	/**
	 * loads the cursors described by the predefined descriptors.
	 * the default cursor is used as fallback.
	 */
	private void load()
	{
		if (loader == null)
		{
			return;
		}

		String custom, mapCode;
		Point imageAnchor;
		CursorItem cursor;
		Point poi = new Point(16, 16);
		for (String name : cursorNames)
		{
			custom = null;
			mapCode = null;
			imageAnchor = null;

			for (String entry : name.split(";"))
			{
				String[] ls = entry.replace("\t", "").trim().split("=");
				String key = ls[0].replace("\t", "").trim();
				if (key.equals(messages[1]))
				{
					custom = ls[1].replace("\t", "").trim();
				}
				else if (key.equals(messages[7]))
				{
					mapCode = ls[1].replace("\t", "").trim();
				}
			}

			// do not attempt to fix incomplete descriptors
			if (custom == null)
			{
				continue;
			}

			if (mapCode != null)
			{
				// overwrite entry with custom values
				String[] ls = mapCode.split(" ");
				imageAnchor = new Point(Integer.parseInt(ls[0]), Integer.parseInt(ls[1]));
			}

			// fallback to default destignation if point data is missing
			imageAnchor = imageAnchor != null? imageAnchor : poi;

			// store assigned referenced cursor
			cursor = new CursorItem(loader.loadImage(custom), imageAnchor, custom);
			cursors.put(cursor.getName(), cursor);
		}

		fallback = getEntry(defaultCursor);
	}

	public String nameOf(Cursor cursor)
	{
		String last = messages[2];

		for (int i = 0; i < cursors.size(); i++)
		{
			CursorItem item = (CursorItem) cursors.get((String) cursors.keyAt(i));
			if (item.getCursor() == cursor)
			{
				last = item.getName();
				break;
			}
		}

		return last;
	}

	public CursorItem getEntry(String name)
	{
		CursorItem cursor = null;
		if (!cursors.containsKey(name))
		{
			// fallback to default
			cursor = fallback;
		}
		else
		{
			cursor = (CursorItem) cursors.get(name);
		}

		return (cursor == null)? CursorItem.DEFAULT : cursor;
	}

}
