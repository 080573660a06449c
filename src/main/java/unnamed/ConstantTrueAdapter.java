/*
 * Action2 implementation that reports itself enabled unconditionally, holding its owner context.
 */
package unnamed;

class ConstantTrueAdapter implements Action2
{
  final AppContext owner;

  ConstantTrueAdapter (AppContext owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled ()
  {
    return (true);
  }

}
