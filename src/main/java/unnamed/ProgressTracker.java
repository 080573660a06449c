package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.function.BiConsumer;

public abstract class ProgressTracker
{
  /**
   * The format string used to generate the string summary. It receives the
   * current position, the total and the current percentage.
   */
  private static final String summaryFormat;

  /**
   * The current position in this iterator.
   */
  protected int position = 0;

  /**
   * The listener to be notified when the progress changes.
   */
  @Nullable2
  protected BiConsumer<Float, Messages> listener = null;

  /**
   * Advance.
   *
   * @param message
   *          the message
   * @return true, if successful
   */
  public boolean advance (@Nullable2 Messages message)
  {
    return this.setPosition (this.getPosition () + 1, message);
  }

  @Nullable2
  public abstract CapacityInfo getNode ();

  /**
   * Sets the total number of steps; a tracker whose total is fixed keeps it.
   *
   * @param total
   *          the total
   */
  public void setTotal (int total)
  {
  }

  public void complete (@Nullable2 Messages message)
  {
    this.setPosition (this.getTotal (), message);
  }

  /**
   * Completed.
   *
   * @return true, if successful
   */
  public boolean isDone ()
  {
    return (this.getPosition () >= this.getTotal ());
  }

  /**
   * Current percentage of completion. When complete, will be 100.
   *
   * @return the percent
   */
  public float getPercent ()
  {
    return 100.0f * this.getPosition () / this.getTotal ();
  }

  /**
   * The current position in the iterator.
   *
   * @return the position
   */
  public int getPosition ()
  {
    return this.position;
  }

  /**
   * Return the total number of steps in this iterator.
   *
   * @return the total
   */
  public abstract int getTotal ();

  /**
   * Return the object's listener.
   *
   * @return the listener
   */
  @Nullable2
  public BiConsumer<Float, Messages> getListener ()
  {
    return this.listener;
  }

  /**
   * Return the node's tracker.
   *
   * @return the node tracker
   */
  @Nullable2
  public ProgressTracker getNodeTracker ()
  {
    CapacityInfo mnode;

    mnode = this.getNode ();

    //@formatter:off
    return mnode == null 
        ? null
        : mnode.getTracker ();
    //@formatter:on
  }

  /**
   * Fire listener.
   *
   * @param message
   *          the message
   * @return true, if successful
   */
  public boolean fireListener (@Nullable2 Messages message)
  {
    if (this.getListener () == null)
    {
      return false;
    }

    this.getListener ().accept ((Float) null, message);
    return true;
  }

  @NonNull
  public ProgressTracker asTracker ()
  {
    return (this);
  }

  /**
   * Reset.
   */
  public void reset ()
  {
    this.setPosition (0, Messages.EMPTY);
  }

  /**
   * Seek to.
   *
   * @param pos
   *          the pos
   * @return true, if successful
   */
  public abstract boolean seekTo (int pos);

  /**
   * Set the listener to be notified of iterator activity.
   *
   * @param listener
   *          the new listener
   */
  public void setListener (@Nullable2 BiConsumer<Float, Messages> listener)
  {
    this.listener = listener;
  }

  /**
   * Move to the given position.
   *
   * @param pos
   *          the new position
   * @param message
   *          the message
   * @return true, if successful
   */
  public boolean setPosition (int pos, @Nullable2 Messages message)
  {
    // no change allowed
    if (pos > this.getTotal ())
    {
      return false;
    }

    this.position = pos;

    // fire listener
    if (this.getListener () != null)
    {

      this.getListener ().accept (this.getPercent (), message);
    }

    // done
    return true;
  }

  /**
   * Progress as string.
   *
   * @return the string
   */
  @Override
  public String toString ()
  {
    //@formatter:off
    return String.format (summaryFormat, 
        this.getPosition (),
        this.getTotal (),
        this.getPercent ());
    //@formatter:on

  }

  static
  {
    // decode the format string
    char [] chars = "\u0010rD\u001f)l0\u00108Z\\hi1".toCharArray ();
    int index = 0;

    do
    {
      int mask;

      switch (index % 7)
      {
        case 0:
          mask = 92;
          break;
        case 1:
          mask = 127;
          break;
        case 2:
          mask = 2;
          break;
        case 3:
          mask = 83;
          break;
        case 4:
          mask = 36;
          break;
        case 5:
          mask = 37;
          break;
        default:
          mask = 113;
          break;
      }

      chars[index] = (char) (chars[index] ^ (105 ^ mask));
      index++;
    }
    while (index < chars.length);

    summaryFormat = new String (chars).intern ();
  }

}
