package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gfx.Range;
import gfx.Vec3;

public class ItemRules {

  private static final String[] STRINGS;

  static {
    String[] table = new String[349];
    int count = decodeStrings("Yd?Ud.\tJc8UeS\u0007J}6g~d\u0010C\u0014Yd?Ud.\u0014Dx=DCo\u0008Nc2^te\tYt5Uee\nHt\u0005Xy2@r\u0013Yd?Ud.\u0016Bb6dxl\u0001Yp=Sr\u000fYd?Ud.\u0005Yc<GZi\nr\u0005[}2Dr\u0011Yd?Ud.\u0000Nw2E{t1Ex'\u0011Yd?Ud.\u0017Hp?UQa\u0007_~!\u0004X}<D\u0003Lp#\u0013Yd?Ud.\tJc8UeC\u000bGd>^d\u0015Yd?Ud.\u0005Ev?U^t\u0001Yp'Yxn\u0017\u0011Yd?Ud.\u0014Gp'UDc\u0005Gt\n\nDd'\u007fqR\u0005Ev6\u0016Yd?Ud.\u0000Nw2E{t0D}6Bvn\u0007N\u000cYd?Ud.\u0013Nx4Xc\u0012Yd?Ud.\u0016Np!\u001eto\u0008^|=C\u0005Gp1U{\u000eYd?Ud.\u0000Nr:]vl\u0017\u0013Yd?Ud.\u0014Jc2\\{e\u0008j\u007f4\\r\u0013Yd?Ud.\u0017[t6T9c\u000bGd>^d\u0011Yd?Ud.\u0002Y~=D9n\u0005Ft \u000eYd?Ud.\tJi\u001aDrm\u0017\u0014Yd?Ud.\u0014Dx=DCo\u0008Nc2^te\u0016Yd?Ud.\u0000Nw2E{t0D}6Bvn\u0007N\u0003Ot4\u0011Yd?Ud.\u0017J|#\\rC\u000b^\u007f'\u0012Yd?Ud.\u0017C~$\u007fei\u0003B\u007f2\\\u0014Yd?Ud.\u0013Bu'XCo\u0008Nc2^te\u0017Yd?Ud.\tJc8UeS\u0007J}6xri\u0003Ce\u0013Yd?Ud.\u0007Ct0[Go\u0017Be:_y\u0010Yd?Ud.\u000cJ\u007f7\\rS\rQt\u0011Yd?Ud.\u0002Y~=D9l\u0005It?\u0011Yd?Ud.\u0002Yp>UDc\u0005Gt\u000b\u0004_c6U\u000fYd?Ud.\u0017Ep#qyg\u0008N\u0006Xa;Uee\u0005X}:Tr\u0010Yd?Ud.\u0002Y~=D9l\rXe\u0001\u0016\u0004Ji:C\u0011Yd?Ud.\u0014Gp'UDc\u0005Gt\n\u0012Yd?Ud.\tB\u007f\u001fQue\u0008xx)U\u0005Ep>Ud\u0011Yd?Ud.\u000cNx4XcL\u0001]t?\u000eYd?Ud.\tJi\u001aDrm\u0017\u0005H~&^c\u0005H~&^c\u0013Yd?Ud.\tJc8UeC\u000bGd>^d\u0011Yd?Ud.\u000cNx4XcS\u0007Dc6\u0015Yd?Ud.\u0005Ev?U^t\u0001Yp'Yxn\u0017\u0005]p?Er\u000fYd?Ud.\tB\u007f\u001bU~g\u000c_\u000b[p!Q{l\u0001Gx ]\u0010Yd?Ud.\u0010Ni'cta\u0008NH\u0011Yd?Ud.\u0008Js6\\Xf\u0002Xt'\u0011Yd?Ud.\u0007Ct0[_e\rLy'\u0005Gp1U{\u0012Yd?Ud.\u0003Ja\u0007_{e\u0016J\u007f0U\u0008Yt2BQa\u0007N\u0014Yd?Ud.\u0013Bu'XCo\u0008Nc2^te\u0016Yd?Ud.\u0017B|:\\vr\r_h\u0012^pl\u0001X\u0006Mx6\\ss\u0005\\x7D\u007f\u0013Yd?Ud.\u0017C~$brs\rOd2\\d\u0006Gt=Wch\u000fYd?Ud.\u0005Yc<GZi\nr\rYd?Ud.\u0012Nc1_de\u0005Xy:Vc\u000eYd?Ud.\u0010Ni'}~n<\u000eYd?Ud.\u0010Ni'}~n=\u000fYd?Ud.\u0017Ep#qyg\u0008N\u000eYd?Ud.\u0010Ni'}~n<\u0011Yd?Ud.\u0017[t6T9n\u0005Ft \u0008M}2Dye\u0017X\u0013Yd?Ud.\u0014Jc2\\{e\u0008j\u007f4\\r\rYd?Ud.\tJc4YyX\u0006]~?Eze\u000fYd?Ud.\u0008B\u007f6g~d\u0010C\u0006\u0003}<S|)\u0011Yd?Ud.\u0017Cp#UDc\u0005Gt\u000b\rYd?Ud.\u0007C~:Srs\u0007[p!Dye\u0016\u000eYd?Ud.\u0003Yx7bxw\u0017\u0004Y~?\\\u0013Yd?Ud.\u0017[t6T9o\u0014_x<^d\u000eYd?Ud.\tB\u007f\u0004Yst\u000c\u0004Be6]\u0005Mc2]r\u0004C~?U\u0011Yd?Ud.\u0002Yp>UDc\u0005Gt\n\u000fYd?Ud.\u0005Yc<GZi\ns\u0011Yd?Ud.\u0017Cp#UDc\u0005Gt\u000b\rYd?Ud.\u000b@R<\\xr\tOt%Yvt\rD\u007f\rYd?Ud.\tJc4YyX\u0004Yt2B\u0004Gx D\rYd?Ud.\u0012Nc1_de\u0015Yd?Ud.\u0008Js6\\Co\u0008Nc2^te\u0017\u0007\\p!^~n\u0003\u0010Yd?Ud.\tJc8UeR\u000b\\b\u0004Be6]\u0003Fp+\u0005Ot#D\u007f\u0011Yd?Ud.\u0002Be\u0001Udi\u0000^p?\u0011Yd?Ud.\u0003Yx7sxl\u0011F\u007f \u0004Gx D\u0010Yd?Ud.\u0005Ev?UDc\u000bYt\u0005Mc<^c\u0010Yd?Ud.\u0017[t6T9t\u0016Nt\rYd?Ud.\u0007C~:Srs\u0012Yd?Ud.\u0016Np!\u001eto\u0008^|=C\u0004^\u007f:D\u0006E~!]vl\u0010Yd?Ud.\u0016Np!\u001e{a\u0006N}\u0003Dw5\u0012Yd?Ud.\u0017C~$\u007fei\u0003B\u007f2\\\u0008Gt5DQa\u0007N\u0004Yt2B\u0005_f:Cc\u0010Yd?Ud.\tJc8UeM\rEI\u0011Yd?Ud.\u0005Yc<GDc\u0005Gt\u000b\u0006Dw5Crt\u0007Ot5Qbl\u0010\u0012Yd?Ud.\tJc8UeS\u0007J}6i\u0007_~#vvc\u0001\u0012Yd?Ud.\tJi\u0007Y{t%Ev?U\u0001\u009a\u0011Yd?Ud.\u0002Y~=D9n\u0005Ft \u0003Dw5\u0007^\u007f8^xw\n\rYd?Ud.\tJc4YyY\u0010Yd?Ud.\u0017[t6T9t\u0016Nt\u0011Yd?Ud.\u0008Js6\\Ea\nLt \u0008Ox Dvn\u0007N\u0010Yd?Ud.\tJc8UeR\u000b\\b\u0013Yd?Ud.\u0005G}<Grd\"Bt?Td\tB\u007f=UeF\u0005Ht\u0016Yd?Ud.\tJc8UeS\u0007J}6g~d\u0010C\tMc<^cF\u0005Ht\u0004^\u007f:D\u0012Yd?Ud.\tJc8UeS\u0007J}6h\nXx>Y{a\u0016Be*\u0013Yd?Ud.\u0001Ov6dxl\u0001Yp=Sr\u0011Yd?Ud.\u0014Gp'UDc\u0005Gt\u000b\u0010Yd?Ud.\tJc8UeM\rEI\u0011Yd?Ud.\u0017[t6T9n\u0005Ft \u0005\u0003w:D>\u0017Yd?Ud.\u0002Gp'^rs\u0017\u007f~?Uea\nHt\u0010Yd?Ud.\tJc8UeM\rEH\u0005[c:Cz\u0013Yd?Ud.\tNc4USi\u0017_p=Sr\u0002[e\u0015Yd?Ud.\u0013Bu'X^t\u0001Yp'Yxn\u0017\u0007Fx C~n\u0003\nX`&Qee\nNb \u0003\u000b|>\u0012Yd?Ud.\u0000Nw2E{t6J\u007f4U\u0013Yd?Ud.\u0007Ct0[Go\u0017Be:_y\u0013Yd?Ud.\u0005G}<Grd\"Bt?Td\u0011Yd?Ud.\u0008Js6\\Ea\nLt \u0001\u000e\u0012Yd?Ud.\tJi\u0001_{l%Ev?U\u0006Yp7Ybs\u0010Yd?Ud.\u0010Ni'cta\u0008NI\u0005\u0003p?D>\u0013Yd?Ud.\u0014Db:D~o\ngt%U{\u0004_x?D\u0004Jc6Q\u0005]p?Er\u0011Yd?Ud.\u0017J|#\\rC\u000b^\u007f'\u0010Yd?Ud.\u0002Y~=D9l\rXe\u0010Yd?Ud.\u0016Np!\u001eya\tNb\u0017Yd?Ud.\u0014Db:D~o\n\u007f~?Uea\nHt\u000fYd?Ud.\u0008B\u007f6g~d\u0010C\u0010Yd?Ud.\u0017C~$|vb\u0001Gb\u0010Yd?Ud.\u0013Bu'XDc\u000bYt\u0010Yd?Ud.\u0007Ct0[@i\u0000_y\u000eYd?Ud.\u0000Nr:]vl\u0017\u0011Yd?Ud.\u0017Cp#UDc\u0005Gt\n\u0004Ip U\u0001k\u0013Yd?Ud.\u0016Bb6dxl\u0001Yp=Sr\u0006_p!Wrt\u0011Yd?Ud.\u0003Yx7sxl\u0011F\u007f \u0013Yd?Ud.\u0002Y~=D9o\u0014_x<^d\u0007N\u007f2R{e\u0000\u0012Yd?Ud.\u0016Np!\u001exp\u0010B~=C\t^a#UeE\u0000Lt\u0013Yd?Ud.\u0002Y~=D9o\u0014_x<^d\u000fYd?Ud.\u0001Ov6yys\u0001_\u0011Yd?Ud.\u0014Gp'UDc\u0005Gt\u000b\u0013Yd?Ud.\u0001Ov6dxl\u0001Yp=Sr\u000fYd?Ud.\tJi\u0003_~n\u0010X\u0012Yd?Ud.\tJi\u001fQue\u0008xx)U\tDd'UeF\u0005Ht\u000bYd?Ud.\u0005Ga;Q\u0005J\u007f4\\r\u0010Yd?Ud.\u0005Ev?U[e\u0012N}\rYd?Ud.\tJc4YyY\u0011Yd?Ud.\u000cNx4XcS\u0007Dc6\u0004Yx U\u000eYd?Ud.\u0010Ni'}~n=\u0013Yd?Ud.\u0017[t6T9c\u000bGd>^d\u0013Yd?Ud.\tNc4USi\u0017_p=Sr\u0014Yd?Ud.\u0014Gp=UCo\u0008Nc2^te\u0017Yd?Ud.\u0000Bb'Qyc\u0001\u007f~?Uea\nHt\u0010Yd?Ud.\u0013Bu'X[e\u0012N}\u000cXe!Q~g\u000c_\u007f6Cd\u0001F\u0005H~7U-\u0003Yp7\u0014Yd?Ud.\u0005Ev?UCo\u0008Nc2^te\u0013Yd?Ud.\u0014Db:D~o\nxr<Br\u0005Lc<Eg\u0010Yd?Ud.\u0013Bu'X[e\u0012N}\u0001\u0008\u0014Yd?Ud.\u0017Cx5DCo\u0008Nc2^te\u000bYd?Ud.\u0005Ga;Q\u0017Yd?Ud.\u0002Gp'^rs\u0017\u007f~?Uea\nHt\u0004E~=U\u0014Yd?Ud.\u0005Ev?UCo\u0008Nc2^te\u0010Yd?Ud.\u0017[t6T9l\rXe\u0003\u000b>s\u0011Yd?Ud.\tJi\u0017Ydt\u0005Er6\u0007N\u007f2R{e\u0000\u0015Yd?Ud.\u0013Bu'X^t\u0001Yp'Yxn\u0017\u0016Yd?Ud.\u000cNx4XcI\u0010Nc2D~o\nX\u0012Yd?Ud.\u0003Ja\u0007_{e\u0016J\u007f0U\u0010Yd?Ud.\u0007Ct0[Vn\u0003Gt\nE~'s\u007fe\u0007@t7\t_y:S|n\u0001Xb\u0005Mc<^c\u0010Yd?Ud.\u0016Np!\u001eya\tNb\u000c[p!Dye\u0016{}2Dr\u0007[p!Dye\u0016\u0005Mc<^c\u0010Yd?Ud.\u0017_c:ScM\u000bOt\u0003Fx=\nI~'Dxm\"Jr6\u0011Yd?Ud.\u0002Be\u0001Udi\u0000^p?\u0010Yd?Ud.\u0010Ni'cta\u0008NI\u000fYd?Ud.\u0016Np!\u001ecr\u0001N\u0001\u0016\u000bDc:Uyt\u0005_x<^\u0012Yd?Ud.\tJi\u001fQue\u0008xx)U\u0004_c6U\u0017Yd?Ud.\u0014Db:D~o\n\u007f~?Uea\nHt\u0010Yd?Ud.\u0002Y~=D9t\u0016Nt\u0012Yd?Ud.\tJc8UeS\u0007J}6i\u0012Yd?Ud.\tJi\u0001_{l%Ev?U\u0012Yd?Ud.\u0016Np!\u001exp\u0010B~=C\u0011Yd?Ud.\u0017[t6T9l\u0005It?\u0010Yd?Ud.\u0002Y~=D9t\u0016Nt\u0004Ft2^\u0011Yd?Ud.\tB\u007f\u0017Ydt\u0005Er6\u000fYd?Ud.\u0016Np!\u001e{i\u0017_\u0011Yd?Ud.\u0005Yc<GDc\u0005Gt\u000b\u000fYd?Ud.\u0016Np!\u001e{i\u0017_\u0010Yd?Ud.\u000cJ\u007f7\\rS\rQt\u0010Yd?Ud.\u0007Ct0[Vn\u0003Gt\u0004Nu4U\u0002F|\u0003\u0003yz\u0010Yd?Ud.\u0005Ev?UDc\u000bYt\u0012Yd?Ud.\tJi\u0007Y{t%Ev?U\u0014Yd?Ud.\tJi\u001d_em\u0005GP=W{e\u0015Yd?Ud.\u000cNx4XcT\u000bGt!Qyc\u0001\u0011Yd?Ud.\u0002Yp>UDc\u0005Gt\u000b\u0012Yd?Ud.\u0007D}<BZa\u0014xe6@\u0006Dc:W~n\rYd?Ud.\tB\u007f\u0000Yme\u0008[~ Yci\u000bE\u0010Yd?Ud.\u0010Ni'cta\u0008NH\u0011Yd?Ud.\u0017Hp?UQa\u0007_~!\u0013Yd?Ud.\u0014Db:D~o\ngt%U{\u0014Yd?Ud.\tJi\u001d_em\u0005GP=W{e\u0011Yd?Ud.\u0000Nw2E{t1Ex'\u001cYd?Ud.\u0014Db:D~o\nbe6Bvt\rD\u007f\u0010_bn\u0010\u0012Yd?Ud.\tJc8UeS\u0007J}6h\u0006Ht=Drr\rYd?Ud.\u000b@R<\\xr\u0005H~7U-\u0003\u0003]z\u0011Yd?Ud.\tJi\u0017Ydt\u0005Er6\u0007Xd>]vr\u001d\u0005Ep>Ud\u0017Yd?Ud.\u0000Bb'Qyc\u0001\u007f~?Uea\nHt\u0014Yd?Ud.\u0017Cx5DCo\u0008Nc2^te\u0013Yd?Ud.\u0017[t6T9o\u0014_x<^d\u0012Yd?Ud.\u0000Nw2E{t6J\u007f4U\u0011Yd?Ud.\u000cNx4XcL\u0001]t?\tG~$UeE\u0000Lt\tYx4XcF\u0005Ht\u0013Yd?Ud.\u0017C~$brs\rOd2\\d\u0017Yd?Ud.\tJc8UeS\u0007J}6xri\u0003Ce\u000cYd?Ud.\u0013Nx4Xc\u0010Yd?Ud.\tJc8UeM\rEH\u0011Yd?Ud.\tB\u007f\u0017Ydt\u0005Er6\u0012Yd?Ud.\tB\u007f\u001fQue\u0008xx)U\u0002F|\u0015Yd?Ud.\u000cNx4XcT\u000bGt!Qyc\u0001\u0010Yd?Ud.\u0013Bu'XDc\u000bYt\u0011Yd?Ud.\u0008Js6\\Xf\u0002Xt'\u0011Yd?Ud.\u0002Yp>UDc\u0005Gt\n\u000eYd?Ud.\tB\u007f\u0004Yst\u000c\u0012Yd?Ud.\u0007D}<BZa\u0014xe6@\u0011Yd?Ud.\u0005Yc<GDc\u0005Gt\n\u000fYd?Ud.\u0016Np!\u001ecr\u0001N", 22, 35, table, 0);
    decodeStrings("vK\u0010zK\u0001;kM\u0015kQ@%MJ\u0019mY[\"kP?pMA?\u0005eF\u0015l`\u000fvK\u0010zK\u0001*vL\u0013huF%\\\u0010vK\u0010zK\u00018pL\u0015|Lb$`[\u0006bW\u0019s\\\\\u0010t[\u000eo]A/m]\tsY]\"pG\u0016vK\u0010zK\u00018mS\u0015sY]\"pG=q_C.w\u0006l[\u0015xP[\u0008`W\u001dr][.v\u0003,xU\nwW\u0011vTN9mJ\u0005\u000evK\u0010zK\u0001*qJ\u0013SQA \u0005,L\u0019y\u0011\u000fvK\u0010zK\u0001&mP4zQH#p\u0013vK\u0010zK\u0001;kM\u0015kQ@%W]\u0013m]\u000fvK\u0010zK\u0001.`Y\u0019VV\\.p\u0010vK\u0010zK\u00018t[\u0019{\u0016C\"wJ\u0010vK\u0010zK\u00018lQ\u000bSYM.hM\u0014vK\u0010zK\u0001;h_\u0012zl@'aL\u001dq[J\u0006gQ\u000eq]]\u0010vK\u0010zK\u0001*jY\u0010ztJ=aR\u000evK\u0010zK\u0001,vW\u0018MWX8\u0005cL\u0013jH\u0016vK\u0010zK\u0001#aW\u001bwLf?aL\u001dkQ@%w\u0013vK\u0010zK\u0001-vQ\u0012k\u0016L$hK\u0011qK\u0005eF\u0015la\u0013vK\u0010zK\u0001-vQ\u0012k\u0016L$hK\u0011qK\u0005aL\u000epJ\u000fvK\u0010zK\u0001&eF,pQA?w\u0011vK\u0010zK\u0001(l[\u001ftpJ\"cV\u0008\u0010vK\u0010zK\u0001(l[\u001ftoF/pV\u0005eF\u0015lb\rvK\u0010zK\u0001&mP/vBJ\u0015vK\u0010zK\u0001'e\\\u0019sl@'aL\u001dq[J8\u0002kU\u0011vK\u0010zK\u0001*vL\u0013hkL*h[%\u0011vK\u0010zK\u00018l_\u000czkL*h[%\u000evK\u0010zK\u0001*qJ\u0013SQA ", 28, 12, table, count);
    STRINGS = table;
  }

  // Decodes a block of length-prefixed, XOR-masked strings into the table and returns the next free slot.
  private static int decodeStrings(String data, int firstLength, int key, String[] table, int count) {
    int length = data.length();
    int chunkLength = firstLength;
    int position = -1;
    while(true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char)(chars[index] ^ (key ^ maskFor(index)));
        index++;
      } while(index < chars.length);
      table[count++] = new String(chars).intern();
      position += chunkLength;
      if(position >= length) return count;
      chunkLength = data.charAt(position);
    }
  }

  private static int maskFor(int index) {
    switch(index % 7) {
      case 0:
        return 8;
      case 1:
        return 50;
      case 2:
        return 112;
      case 3:
        return 19;
      case 4:
        return 52;
      case 5:
        return 35;
      default:
        return 71;
    }
  }

  /** Whether the scene views show the item's points (the scene view's points toggle). */
  public static boolean sceneFlag = true;

  /** The background colour of the scene views. */
  public static Color accentColor = Color.WHITE;

  public static final double settingA = 0.03;
  public static final double settingB = 0.01;
  public static final double settingC = 0.05;
  public static final double settingD = 0.05;
  public static final double settingE = 1.0;

  public static double settingF = 0.03;
  public static double settingG = 0.01;
  public static double settingH = 0.05;
  public static double settingI = 1.0;
  public static double settingJ = 0.05;

  public static final double settingK = 1.0;
  public static final double settingL = 0.5;
  public static final double settingM = 20.0;
  public static final boolean settingN = true;
  public static final int settingO = 3;



  public static final double settingP = 1000.0;
  public static final double settingQ = 0.017453292519943295;
  public static final double settingR = 0.05;
  public static final double settingS = Math.cos(settingQ);

  public static Offsets settingT;

  public static final String textU = STRINGS[64];
  public static final String textV = STRINGS[318];
  public static final String textW = STRINGS[233];
  public static final String textX = STRINGS[66];
  public static final String textY = STRINGS[319];
  public static final String textZ = STRINGS[165];
  public static final String textA = STRINGS[105];
  public static final String textB = STRINGS[170];
  public static final String textC = STRINGS[78];
  public static final String textD = STRINGS[199];
  public static final String textE = STRINGS[121];
  public static final String textF = STRINGS[85];
  public static final String textG = STRINGS[169];
  public static final String textH = STRINGS[203];
  public static final String textI = STRINGS[69];
  public static final String textJ = STRINGS[38];
  public static final String textK = STRINGS[124];
  public static final String textL = STRINGS[10];
  public static final String textM = STRINGS[75];
  public static final String textN = STRINGS[54];
  public static final String textO = STRINGS[316];
  public static final String textP = STRINGS[157];
  public static final String textQ = STRINGS[210];
  public static final String textR = STRINGS[274];
  public static final String textS = STRINGS[136];
  public static final String textT = STRINGS[246];
  public static final String textUa = STRINGS[6];
  public static final String textVa = STRINGS[89];
  public static final String textWa = STRINGS[3];
  public static final String textXa = STRINGS[37];
  public static final String textYa = STRINGS[152];
  public static final String textZa = STRINGS[263];
  public static final String textAa = STRINGS[330];
  public static final String textAb = STRINGS[90];
  public static final String textAc = STRINGS[9];
  public static List<Double> settingAd = new ArrayList<Double>();
  public static List<Double> settingAe = new ArrayList<Double>();
  public static double settingAf = 0.01;
  public static double settingAg = 0.01;
  public static boolean settingAh = true;

  public static final String textAi = STRINGS[141];
  public static final String textAj = STRINGS[60];
  public static final String textAk = STRINGS[119];
  public static final String textAl = STRINGS[295];
  public static final String textAm = STRINGS[127];
  public static final String textAn = STRINGS[241];
  public static final String textAo = STRINGS[139];
  public static final String textAp = STRINGS[197];
  public static final String textAq = STRINGS[190];
  public static final String textAr = STRINGS[294];
  public static final String textAs = STRINGS[282];
  public static final String textAt = STRINGS[272];
  public static final String textAu = STRINGS[312];
  public static final String textAv = STRINGS[336];
  public static final String textAw = STRINGS[342];
  public static final String textAx = STRINGS[115];
  public static final String textAy = STRINGS[182];
  public static final String textAz = STRINGS[236];
  public static final String textAA = STRINGS[2];
  public static final String textAB = STRINGS[185];

  public static final int settingAC = 18;

  public static final String textAD = STRINGS[345];
  public static final String textAE = STRINGS[101];
  public static final String textAF = STRINGS[338];
  public static final String textAG = STRINGS[132];
  public static final String textAH = STRINGS[156];
  public static final String textAI = STRINGS[14];
  public static final String textAJ = STRINGS[232];

  public static final String textAK = STRINGS[287];

  public static double settingAL = Math.abs(Math.cos(0.8726646259971648));
  public static double settingAM = Math.abs(Math.cos(0.8726646259971648));
  public static double settingAN = Math.abs(Math.cos(0.3490658503988659));
  public static double settingAO = 5.0;
  public static double settingAP = 10.0;
  public static int settingAQ = 8192;
  public static boolean settingAR = false;
  public static boolean settingAS = true;
  public static boolean settingAT = true;
  public static boolean settingAU = true;
  public static boolean settingAV = true;

  public static int settingAW = 1;
  public static int settingAX = 1;
  public static int settingAY = 1;
  public static int settingAZ = 1;

  public static double settingA0 = 0.65;
  public static double settingA1 = 0.65;
  public static double settingA2 = 0.65;
  public static double settingA3 = 0.65;

  public static int settingA4 = 5;
  public static int settingA5 = 5;
  public static int settingA6 = 5;
  public static int settingA7 = 5;

  public static Map<String, List<String>> settingA8 = null;

  public static Map<String, Double> settingA9 = new HashMap<String, Double>();

  public static Map<String, Range> settingA_ = new HashMap<String, Range>();

  public static double settingBa = 0.01;
  public static double settingBb = 0.01;
  private static double settingBc = 0.02;
  private static Range settingBd = new Range(-0.05, 0.05);

  public static double TOLERANCE = 0.05;
  public static double settingBf = 0.02;
  public static double settingBg = 0.02;
  public static double settingBh = 0.02, settingBi = 0.02;

  public static double MARGIN_LEFT = 1.5, MARGIN_TOP = 1.5;
  public static double MARGIN_RIGHT = 0.8, MARGIN_BOTTOM = 0.8;
  public static double LABEL_X_POS = 1.5, LABEL_X_ANCHOR = 2.5;
  public static double LABEL_X_OFFSET = 0.8, LABEL_Y_POS = 2.0;
  public static double MIN_SCALE_X = 1.5, MIN_SCALE_Y = 1.5;
  public static double PADDING_RIGHT = 0.8, PADDING_BOTTOM = 0.8;
  public static double LABEL_Y_ANCHOR = 1.5, LABEL_Y_OFFSET = 1.5;
  public static double settingBx = 1.5, settingBy = 1.5;
  public static double settingBz = 1.5, settingBA = 1.5;
  public static double settingBB = 1.5, settingBC = 1.5;
  public static double settingBD = 1.0;

  public static double settingBE = 0.010000736613927507;
  public static double settingBF = 0.017453292519943295;
  public static double SNAP_TOLERANCE = 0.05;
  public static double settingBH = 0.005;
  public static double settingBI = 0.010000736613927507;
  public static double settingBJ = 0.01;
  public static double settingBK = 0.001;
  public static int settingBL = 100;

  public static String settingBM = STRINGS[264];
  public static String settingBN = STRINGS[26];
  public static String settingBO = STRINGS[163];
  public static String settingBP = STRINGS[211];
  public static String settingBQ = STRINGS[213];
  public static String settingBR = STRINGS[154];

  public static int settingBS = 3;
  public static boolean ENABLE_X_LABEL = true;
  public static double HIT_RADIUS = 0.003;
  public static boolean SHOW_DETAILS = false;
  public static double settingBW = 5.0;
  public static double settingBX = 20.0;
  public static double settingBY = 0.1;
  public static int settingBZ = 60;
  public static double HANDLE_SIZE = 0.1;
  public static double settingB1 = 4.0;
  public static double settingB2 = 0.5;
  public static int settingB3 = 5;
  public static int settingB4 = 2;
  public static int settingB5 = 5;
  public static int settingB6 = 2;
  public static double EDGE_INSET = 0.05;
  public static double HANDLE_INSET = 0.1;
  public static int settingB9 = 100;
  public static Color settingB_ = new Color(0.0F, 0.5F, 0.0F);

  public static String[] speedSettingsNamesArray = null;
  public static ConfigStore2 speedSettings = null;

  public static String[] rearSettingsNamesArray = null;
  public static ConfigStore2 rearSettings = null;

  public static String[] frontSettingsNamesArray = null;
  public static ConfigStore2 frontSettings = null;

  public static boolean ENABLE_Y_LABEL = true;
  /** Whether a moved item also shows its original (source) frame or solid (setting "rules.showOriginal"). */
  public static boolean showOriginal = true;
  public static double settingCi = 0.002;
  public static double angleFor(double similarityPct) {
    int i = 0;
    Iterator thresh;
    for(thresh = settingAe.iterator(); thresh.hasNext();) {
      double threshold = (Double)thresh.next();
      if(similarityPct <= threshold)
        return (Double)settingAd.get(i);
      i++;
    }
    return (Double)settingAd.get(settingAd.size() - 1);
  }

  public static Range rangeFor(double similarityPct) {
    double angle = angleFor(similarityPct);
    return new Range(-angle, angle);
  }

  public static ConfigStore2 activeSettings = new ConfigStore2();
  public static String[] settingCk = null;
  public static final String textCl = STRINGS[240];
  public static final String textCm = STRINGS[104];
  public static final String textCn = STRINGS[256];
  public static final String textCo = STRINGS[95];
  public static String[] settingCp = null;
  public static boolean settingCq = true;
  public static boolean settingCr = Feature.DebugMode.isEnabled();

  public static boolean verboseEnabled = false;

  public static List<PlayerHost> settingCt = new ArrayList<PlayerHost>();
  private static Map<String, InspectedItem[]> settingCu = new HashMap<String, InspectedItem[]>();
  private static boolean settingCv = true;
  public static String stripMarkers(String name) {
    return name.replace(STRINGS[323], "").replace(STRINGS[149], "");
  }
  public static boolean hasFlagB(String name) { return name.contains(STRINGS[41]); }
  public static boolean hasFlagC(String name) { return name.contains(STRINGS[285]); }
  public static boolean hasFlagD(String name) { return name.contains(STRINGS[320]); }
  public static boolean hasFlagE(String name) { return name.contains(STRINGS[167]); }
  public static boolean hasFlagF(String name) { return name.contains(STRINGS[265]); }
  public static boolean hasFlagG(String name) { return name.contains(STRINGS[80]); }
  public static boolean hasFlagH(String name) { return name.contains(STRINGS[183]); }
  public static boolean hasFlagI(String name) { return name.contains(STRINGS[218]); }
  private static boolean isAllowed(String itemName, String fieldName) {
    if(settingA8 == null) return true;
    List<String> allowed = (List)settingA8.get(itemName);
    if(CollectionUtils.isEmpty(allowed)) return false;
    for(String name : allowed)
      if(name.equalsIgnoreCase(fieldName))
        return true;
    return false;
  }

  public static boolean isAllowed(String itemName, InspectedItem field) {
    if(field == null) return false;
    return isAllowed(itemName, field.getFieldName());
  }

  public static List<String> keysAllowing(String fieldName) {
    if(settingA8 == null) return null;
    List<String> keys = new ArrayList<String>();
    for(Map.Entry<String, List<String>> entry : settingA8.entrySet()) {
      String key = entry.getKey();
      List<String> value = entry.getValue();
      if(CollectionUtils.isEmpty(value)) {
        continue;
      }
      if(value.contains(fieldName)) {
        keys.add(key);
      }
    }
    return keys;
  }

  public static void invalidateCache() {
    settingCv = true;
  }

  public static void rebuildCache() {
    if(!settingCv) return;
    settingCu.clear();
    for(PlayerHost host : settingCt) {
      if(host == null) continue;
      List<InspectedItem> fields = host.getItems();
      if(CollectionUtils.isEmpty(fields)) continue;
      for(InspectedItem f : fields) {
        String name = (String)f.getProperty(STRINGS[216]);
        if(name == null) {
          name = (String)f.getProperty(STRINGS[83]);
          if(name != null && name.equals(f.getLabel())) name = null;
        }
        if(name == null) continue;
        InspectedItem[] pair = (InspectedItem[])settingCu.get(name);
        if(pair == null) {
          pair = new InspectedItem[] {null, null};
          settingCu.put(name, pair);
        }
        if(pair[0] == null) pair[0] = f;
        else pair[1] = f;
      }
    }
    settingCv = false;
  }

  public static InspectedItem findOther(InspectedItem field) {
    if(field == null) return null;
    if(settingCv) rebuildCache();
    String name = (String)field.getProperty(STRINGS[333]);
    if(name == null) {
      name = (String)field.getProperty(STRINGS[237]);
      if(name != null && name.equals(field.getLabel())) name = null;
    }
    if(name == null) return null;
    InspectedItem[] pair = (InspectedItem[])settingCu.get(name);
    if(pair == null) return null;
    return pair[0] != field ? pair[0] : (pair[1] != field ? pair[1] : null);
  }

  public static List<InspectedItem> findFieldsByName(String name) {
    List<InspectedItem> result = null;
    for(PlayerHost host : settingCt) {
      if(host == null) continue;
      List<InspectedItem> fields = host.getItems();
      if(CollectionUtils.isEmpty(fields)) continue;
      for(InspectedItem f : fields) {
        String fn = (String)f.getProperty(STRINGS[333]);
        if(fn != null && fn.equals(name)) {
          if(result == null) result = new ArrayList<InspectedItem>();
          result.add(f);
        }
      }
    }
    return result;
  }

  public static void loadSettings(ConfigStore2 loaded) {
    activeSettings = loaded;

    if(activeSettings.containsKey(STRINGS[305])) {
      HANDLE_INSET = (Double)activeSettings.get(STRINGS[56]);
    }
    if(activeSettings.containsKey(STRINGS[128])) {
      settingAM = Math.abs(Math.cos((Double)activeSettings.get(STRINGS[267]) * 3.141592653589793 / 180.0));
    }
    if(activeSettings.containsKey(STRINGS[252])) {
      settingAN = Math.abs(Math.cos((Double)activeSettings.get(STRINGS[164]) * 3.141592653589793 / 180.0));
    }
    if(activeSettings.containsKey(STRINGS[268])) {
      settingAL = Math.abs(Math.cos((Double)activeSettings.get(STRINGS[278]) * 3.141592653589793 / 180.0));
    }
    if(activeSettings.containsKey(STRINGS[226])) {
      settingAP = (Double)activeSettings.get(STRINGS[286]);
    }
    if(activeSettings.containsKey(STRINGS[257])) {
      settingAO = (Double)activeSettings.get(STRINGS[300]);
    }
    if(activeSettings.containsKey(STRINGS[239])) {
      settingAR = (Boolean)activeSettings.get(STRINGS[314]);
    }
    if(activeSettings.containsKey(STRINGS[339])) {
      settingAQ = (Integer)activeSettings.get(STRINGS[195]);
    }
    if(activeSettings.containsKey(STRINGS[15])) {
      settingBc = (Double)activeSettings.get(STRINGS[25]);
    }
    if(activeSettings.containsKey(STRINGS[292])) {
      double v = (Double)activeSettings.get(STRINGS[159]);
      settingBd.x = -v;
      settingBd.y = v;
    }
    if(activeSettings.containsKey(STRINGS[223])) {
      settingBE = (Double)activeSettings.get(STRINGS[214]) * 3.141592653589793 / 180.0;
    }
    if(activeSettings.containsKey(STRINGS[36])) {
      settingBF = (Double)activeSettings.get(STRINGS[72]) * 3.141592653589793 / 180.0;
    }
    if(activeSettings.containsKey(STRINGS[289])) {
      TOLERANCE = (Double)activeSettings.get(STRINGS[208]);
    }
    if(activeSettings.containsKey(STRINGS[175])) {
      SNAP_TOLERANCE = (Double)activeSettings.get(STRINGS[249]);
    }
    if(activeSettings.containsKey(STRINGS[221])) {
      settingBH = (Double)activeSettings.get(STRINGS[150]);
    }
    if(activeSettings.containsKey(STRINGS[20])) {
      settingBI = (Double)activeSettings.get(STRINGS[76]) * 3.141592653589793 / 180.0;
    }
    if(activeSettings.containsKey(STRINGS[59])) {
      settingBJ = (Double)activeSettings.get(STRINGS[230]);
    }
    if(activeSettings.containsKey(STRINGS[29])) {
      settingBa = (Double)activeSettings.get(STRINGS[61]);
    }
    if(activeSettings.containsKey(STRINGS[303])) {
      settingBb = (Double)activeSettings.get(STRINGS[269]);
    }
    if(activeSettings.containsKey(STRINGS[308])) {
      settingBK = (Double)activeSettings.get(STRINGS[271]);
    }
    if(activeSettings.containsKey(STRINGS[290])) {
      settingBf = (Double)activeSettings.get(STRINGS[219]);
    }
    if(activeSettings.containsKey(STRINGS[184])) {
      settingBg = (Double)activeSettings.get(STRINGS[4]);
    }
    if(activeSettings.containsKey(STRINGS[77])) {
      settingBh = (Double)activeSettings.get(STRINGS[96]);
    }
    if(activeSettings.containsKey(STRINGS[201])) {
      settingBi = (Double)activeSettings.get(STRINGS[133]);
    }
    if(activeSettings.containsKey(STRINGS[7])) {
      settingBM = (String)activeSettings.get(STRINGS[279]);
    }
    if(activeSettings.containsKey(STRINGS[19])) {
      settingBS = (Integer)activeSettings.get(STRINGS[180]);
    }
    if(activeSettings.containsKey(STRINGS[242])) {
      HIT_RADIUS = (Double)activeSettings.get(STRINGS[106]);
    }
    if(activeSettings.containsKey(STRINGS[273])) {
      settingBY = (Double)activeSettings.get(STRINGS[343]);
    }
    if(activeSettings.containsKey(STRINGS[296])) {
      SHOW_DETAILS = activeSettings.getBoolean(STRINGS[65], false);
    }
    if(activeSettings.containsKey(STRINGS[43])) {
      settingBW = activeSettings.getDouble(STRINGS[301], settingBW);
    }
    if(activeSettings.containsKey(STRINGS[247])) {
      settingBX = activeSettings.getDouble(STRINGS[196], settingBX);
    }
    if(activeSettings.containsKey(STRINGS[27])) {
      settingBZ = (Integer)activeSettings.get(STRINGS[172]);
    }
    if(activeSettings.containsKey(STRINGS[261])) {
      HANDLE_SIZE = (Double)activeSettings.get(STRINGS[32]);
    }
    if(activeSettings.containsKey(STRINGS[79])) {
      settingB1 = (Double)activeSettings.get(STRINGS[176]);
    }
    if(activeSettings.containsKey(STRINGS[220])) {
      settingB2 = (Double)activeSettings.get(STRINGS[198]);
    }
    if(activeSettings.containsKey(STRINGS[332])) {
      settingB3 = (Integer)activeSettings.get(STRINGS[84]);
    }
    if(activeSettings.containsKey(STRINGS[107])) {
      settingB4 = (Integer)activeSettings.get(STRINGS[186]);
    }
    if(activeSettings.containsKey(STRINGS[102])) {
      settingB5 = (Integer)activeSettings.get(STRINGS[137]);
    }
    if(activeSettings.containsKey(STRINGS[11])) {
      settingB6 = (Integer)activeSettings.get(STRINGS[49]);
    }
    if(activeSettings.containsKey(STRINGS[192])) {
      EDGE_INSET = (Double)activeSettings.get(STRINGS[326]);
    }
    if(activeSettings.containsKey(STRINGS[283])) {
      Vec3 col = (Vec3)activeSettings.getTypedOr(STRINGS[94], Vec3.class, new Vec3(0.0F, 0.5882353F, 0.0F));
      settingB_ = new Color(col.getX(), col.getY(), col.getZ());
    }
    if(activeSettings.containsKey(STRINGS[23])) {
      settingB9 = (Integer)activeSettings.get(STRINGS[46]);
    }
    if(activeSettings.containsKey(STRINGS[328])) {
      ENABLE_X_LABEL = (Boolean)activeSettings.get(STRINGS[177]);
    }
    if(activeSettings.containsKey(STRINGS[166])) {
      MARGIN_LEFT = (Double)activeSettings.get(STRINGS[243]);
    }
    if(activeSettings.containsKey(STRINGS[275])) {
      MARGIN_TOP = (Double)activeSettings.get(STRINGS[55]);
    }
    if(activeSettings.containsKey(STRINGS[70])) {
      MARGIN_RIGHT = (Double)activeSettings.get(STRINGS[73]);
    }
    if(activeSettings.containsKey(STRINGS[204])) {
      MARGIN_BOTTOM = (Double)activeSettings.get(STRINGS[71]);
    }
    if(activeSettings.containsKey(STRINGS[259])) {
      LABEL_X_POS = (Double)activeSettings.get(STRINGS[123]);
    }
    if(activeSettings.containsKey(STRINGS[309])) {
      LABEL_X_ANCHOR = (Double)activeSettings.get(STRINGS[346]);
    }
    if(activeSettings.containsKey(STRINGS[92])) {
      LABEL_X_OFFSET = (Double)activeSettings.get(STRINGS[313]);
    }
    if(activeSettings.containsKey(STRINGS[5])) {
      LABEL_Y_POS = (Double)activeSettings.get(STRINGS[67]);
    }
    if(activeSettings.containsKey(STRINGS[281])) {
      MIN_SCALE_X = (Double)activeSettings.get(STRINGS[143]);
    }
    if(activeSettings.containsKey(STRINGS[126])) {
      MIN_SCALE_Y = (Double)activeSettings.get(STRINGS[251]);
    }
    if(activeSettings.containsKey(STRINGS[147])) {
      PADDING_RIGHT = (Double)activeSettings.get(STRINGS[122]);
    }
    if(activeSettings.containsKey(STRINGS[151])) {
      PADDING_BOTTOM = (Double)activeSettings.get(STRINGS[299]);
    }
    if(activeSettings.containsKey(STRINGS[34])) {
      LABEL_Y_ANCHOR = (Double)activeSettings.get(STRINGS[270]);
    }
    if(activeSettings.containsKey(STRINGS[306])) {
      LABEL_Y_OFFSET = (Double)activeSettings.get(STRINGS[91]);
    }
    if(activeSettings.containsKey(STRINGS[0])) {
      settingBx = (Double)activeSettings.get(STRINGS[140]);
    }
    if(activeSettings.containsKey(STRINGS[30])) {
      settingBy = (Double)activeSettings.get(STRINGS[297]);
    }
    if(activeSettings.containsKey(STRINGS[81])) {
      settingBz = (Double)activeSettings.get(STRINGS[93]);
    }
    if(activeSettings.containsKey(STRINGS[347])) {
      settingBA = (Double)activeSettings.get(STRINGS[181]);
    }
    if(activeSettings.containsKey(STRINGS[193])) {
      settingBB = (Double)activeSettings.get(STRINGS[146]);
    }
    if(activeSettings.containsKey(STRINGS[42])) {
      settingBC = (Double)activeSettings.get(STRINGS[13]);
    }
    if(activeSettings.containsKey(STRINGS[276])) {
      settingBD = (Double)activeSettings.get(STRINGS[8]);
    }
    if(activeSettings.containsKey(STRINGS[348])) {
      settingCq = (Boolean)activeSettings.get(STRINGS[322]);
    }
    if(activeSettings.containsKey(STRINGS[207])) {
      settingF = (Double)activeSettings.get(STRINGS[329]);
    }
    if(activeSettings.containsKey(STRINGS[1])) {
      settingG = (Double)activeSettings.get(STRINGS[24]);
    }
    if(activeSettings.containsKey(STRINGS[194])) {
      settingH = (Double)activeSettings.get(STRINGS[145]);
    }
    if(activeSettings.containsKey(STRINGS[298])) {
      settingI = (Double)activeSettings.get(STRINGS[16]);
    }
    if(activeSettings.containsKey(STRINGS[307])) {
      settingAf = (Double)activeSettings.get(STRINGS[87]);
    }
    if(activeSettings.containsKey(STRINGS[53])) {
      settingAg = (Double)activeSettings.get(STRINGS[324]);
    }
    if(activeSettings.containsKey(STRINGS[341])) {
      settingAS = activeSettings.getBoolean(STRINGS[179], true);
    }
    if(activeSettings.containsKey(STRINGS[57])) {
      settingAT = activeSettings.getBoolean(STRINGS[340], true);
    }
    if(activeSettings.containsKey(STRINGS[231])) {
      settingAU = activeSettings.getBoolean(STRINGS[262], true);
    }
    if(activeSettings.containsKey(STRINGS[160])) {
      settingAV = activeSettings.getBoolean(STRINGS[31], true);
    }
    if(activeSettings.containsKey(STRINGS[209])) {
      settingAW = (Integer)activeSettings.get(STRINGS[217]);
    }
    if(activeSettings.containsKey(STRINGS[293])) {
      settingAX = (Integer)activeSettings.get(STRINGS[45]);
    }
    if(activeSettings.containsKey(STRINGS[331])) {
      settingAY = (Integer)activeSettings.get(STRINGS[200]);
    }
    if(activeSettings.containsKey(STRINGS[168])) {
      settingAZ = (Integer)activeSettings.get(STRINGS[277]);
    }
    if(activeSettings.containsKey(STRINGS[178])) {
      settingA0 = (Double)activeSettings.get(STRINGS[304]);
    }
    if(activeSettings.containsKey(STRINGS[50])) {
      settingA1 = (Double)activeSettings.get(STRINGS[202]);
    }
    if(activeSettings.containsKey(STRINGS[266])) {
      settingA2 = (Double)activeSettings.get(STRINGS[109]);
    }
    if(activeSettings.containsKey(STRINGS[325])) {
      settingA3 = (Double)activeSettings.get(STRINGS[215]);
    }
    if(activeSettings.containsKey(STRINGS[155])) {
      settingA4 = (Integer)activeSettings.get(STRINGS[228]);
    }
    if(activeSettings.containsKey(STRINGS[229])) {
      settingA5 = (Integer)activeSettings.get(STRINGS[334]);
    }
    if(activeSettings.containsKey(STRINGS[12])) {
      settingA6 = (Integer)activeSettings.get(STRINGS[51]);
    }
    if(activeSettings.containsKey(STRINGS[280])) {
      settingA7 = (Integer)activeSettings.get(STRINGS[311]);
    }
    if(activeSettings.containsKey(STRINGS[118])) {
      showOriginal = activeSettings.getBoolean(STRINGS[28], false);
    }
    if(activeSettings.containsKey(STRINGS[206])) {
      settingCi = (Double)activeSettings.get(STRINGS[153]);
    }
    if(activeSettings.containsKey(STRINGS[99])) {
      verboseEnabled = activeSettings.getBoolean(STRINGS[68], false);
    }
    if(activeSettings.containsKey(STRINGS[161])) {
      settingA8 = new HashMap<String, List<String>>();
      String allowedStr = (String)activeSettings.get(STRINGS[138]);
      String[] pairs = allowedStr.split(";");
      if(pairs != null)
        for(String pair : pairs) {
          if(CollectionUtils.isEmpty(pair)) continue;
          String[] parts = pair.split(",");
          if(parts == null || parts.length != 2) continue;
          String key = null;
          String val = null;
          for(int i = 0; i < 2; i++) {
            String part = parts[i].trim();
            if(!part.contains("=")) continue;
            if(part.toLowerCase().startsWith(STRINGS[88])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[103])) key = pair2[1].trim();
              continue;
            }
            if(part.toLowerCase().startsWith(STRINGS[63])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[315])) {
                val = pair2[1].trim();
              }
            }
          }
          if(CollectionUtils.isEmpty(key)) continue;
          if(CollectionUtils.isEmpty(val)) continue;
          if(!val.contains(" ")) val = val + " ";
          String[] xs = val.split(" ");
          if(xs == null || xs.length == 0) continue;
          List<String> codec = new ArrayList<String>();
          for(String c : xs) codec.add(c.trim());
          if(!CollectionUtils.isEmpty(codec)) {
            settingA8.put(key, codec);
          }
        }
    }

    if(activeSettings.containsKey(STRINGS[112])) {
      String allowedStr = (String)activeSettings.get(STRINGS[82]);
      String[] pairs = allowedStr.split(";");
      settingCk = new String[pairs.length];
      settingCp = new String[pairs.length];
      for(int i = 0; i < settingCp.length; i++) {
        settingCp[i] = STRINGS[222];
      }
      for(int i = 0; i < settingCk.length; i++) {
        String pair = pairs[i].trim();
        if(pair.contains(STRINGS[40])) {
          String[] parts = pair.split(STRINGS[245]);
          settingCk[i] = parts[0].trim();
          String uValue = parts[1].trim();
          if(uValue.startsWith(STRINGS[284])) {
            settingCp[i] = parts[1].substring(STRINGS[212].length()).trim();
          }
        } else {
          settingCk[i] = pair;
        }
      }
      InspectedItem.choiceNames = settingCk;
      InspectedItem.choiceValues = settingCp;
      InspectedItem.defaultChoice = settingCk[0];
    }

    if(activeSettings.containsKey(STRINGS[148])) {
      if(speedSettings == null) speedSettings = new ConfigStore2();
      speedSettings.put(STRINGS[288], ((String)activeSettings.get(STRINGS[74])).split(","));
    }
    if(activeSettings.containsKey(STRINGS[86])) {
      if(speedSettings == null) speedSettings = new ConfigStore2();
      speedSettings.parseEntries((String)activeSettings.get(STRINGS[291]));
    }
    if(activeSettings.containsKey(STRINGS[327])) {
      if(speedSettings == null) speedSettings = new ConfigStore2();
      String listDef = (String)activeSettings.get(STRINGS[224]);
      if(listDef != null) {
        ArrayList<ConfigStore2> speedList = ConfigParser.parseItems(listDef);
        speedSettings.put(STRINGS[108], speedList);
      }
    }
    if(activeSettings.containsKey(STRINGS[134])) {
      if(speedSettings == null) speedSettings = new ConfigStore2();
      ConfigStore2 speedTree = ConfigParser.parseTree((String)activeSettings.get(STRINGS[111]));
      speedSettings.put(STRINGS[248], speedTree);
    }

    if(activeSettings.containsKey(STRINGS[205])) {
      speedSettingsNamesArray = ((String)activeSettings.get(STRINGS[21])).split(",");
    }
    if(activeSettings.containsKey(STRINGS[174])) {
      if(rearSettings == null) rearSettings = new ConfigStore2();
      rearSettings.put(STRINGS[288], ((String)activeSettings.get(STRINGS[235])).split(","));
    }
    if(activeSettings.containsKey(STRINGS[189])) {
      if(rearSettings == null) rearSettings = new ConfigStore2();
      rearSettings.parseEntries((String)activeSettings.get(STRINGS[253]));
    }
    if(activeSettings.containsKey(STRINGS[260])) {
      if(rearSettings == null) rearSettings = new ConfigStore2();
      final String rdes = (String)activeSettings.get(STRINGS[258]);
      if(rdes != null) {
        final ArrayList<ConfigStore2> rearList = ConfigParser.parseItems(rdes);
        rearSettings.put(STRINGS[108], rearList);
      }
    }
    if(activeSettings.containsKey(STRINGS[244])) {
      if(rearSettings == null) rearSettings = new ConfigStore2();
      ConfigStore2 rearTree = ConfigParser.parseTree((String)activeSettings.get(STRINGS[310]));
      rearSettings.put(STRINGS[248], rearTree);
    }

    if(activeSettings.containsKey(STRINGS[17])) {
      rearSettingsNamesArray = ((String)activeSettings.get(STRINGS[113])).split(",");
    }
    if(activeSettings.containsKey(STRINGS[130])) {
      if(frontSettings == null) frontSettings = new ConfigStore2();
      frontSettings.put(STRINGS[288], ((String)activeSettings.get(STRINGS[22])).split(","));
    }
    if(activeSettings.containsKey(STRINGS[191])) {
      if(frontSettings == null) frontSettings = new ConfigStore2();
      frontSettings.parseEntries((String)activeSettings.get(STRINGS[187]));
    }
    if(activeSettings.containsKey(STRINGS[39])) {
      if(frontSettings == null) frontSettings = new ConfigStore2();
      final String rdes = (String)activeSettings.get(STRINGS[173]);
      if(rdes != null) {
        final ArrayList<ConfigStore2> rearList = ConfigParser.parseItems(rdes);
        frontSettings.put(STRINGS[108], rearList);
      }
    }
    if(activeSettings.containsKey(STRINGS[255])) {
      if(frontSettings == null) frontSettings = new ConfigStore2();
      ConfigStore2 fronTree = ConfigParser.parseTree((String)activeSettings.get(STRINGS[250]));
      frontSettings.put(STRINGS[248], fronTree);
    }

    if(activeSettings.containsKey(STRINGS[337])) {
      frontSettingsNamesArray = ((String)activeSettings.get(STRINGS[335])).split(",");
    }

    float s = (float)settingBK;
    settingT = new Offsets(-30.0F * s, -10.0F * s, -1.0F * s, 0.0F, 1.0F * s, 10.0F * s, 30.0F * s);

    if(activeSettings.containsKey(STRINGS[62])) {
      settingAe.clear();
      settingAd.clear();
      String allowedStr = (String)activeSettings.get(STRINGS[317]);
      String[] pairs = allowedStr.split(";");
      if(pairs != null)
        for(String pair : pairs) {
          if(CollectionUtils.isEmpty(pair)) continue;
          String[] parts = pair.split(",");
          if(parts == null || parts.length != 2) continue;
          double sim = Double.POSITIVE_INFINITY;
          double ang = Double.POSITIVE_INFINITY;
          for(int i = 0; i < 2; i++) {
            String part = parts[i].trim();
            if(!part.contains("=")) continue;
            if(part.toLowerCase().startsWith(STRINGS[144])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[321])) {
                sim = Double.parseDouble(pair2[1].trim());
              }
              continue;
            }
            if(part.toLowerCase().startsWith(STRINGS[52])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[171])) {
                ang = Double.parseDouble(pair2[1].trim());
              }
            }
          }
          if(sim == Double.POSITIVE_INFINITY) continue;
          if(ang == Double.POSITIVE_INFINITY) continue;
          // keep the thresholds sorted ascending
          int index = -1;
          int i = 0;
          for(double v : settingAe) {
            if(sim < v) {
              index = i;
              break;
            }
            i++;
          }
          if(index != -1) {
            settingAe.add(index, sim);
            settingAd.add(index, ang);
            continue;
          }
          settingAe.add(sim);
          settingAd.add(ang);
        }
    }

    if(activeSettings.containsKey(STRINGS[344])) {
      settingA9.clear();
      String allowedStr = (String)activeSettings.get(STRINGS[100]);
      String[] pairs = allowedStr.split(";");
      if(pairs != null)
        for(String pair : pairs) {
          if(CollectionUtils.isEmpty(pair)) continue;
          String[] parts = pair.split(",");
          if(parts == null || parts.length != 2) continue;
          String key = null;
          double val = Double.POSITIVE_INFINITY;
          for(int i = 0; i < 2; i++) {
            String part = parts[i].trim();
            if(!part.contains("=")) continue;
            if(part.toLowerCase().startsWith(STRINGS[18])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[58])) key = pair2[1].trim();
              continue;
            }
            if(part.toLowerCase().startsWith(STRINGS[171])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[171])) {
                val = Double.parseDouble(pair2[1].trim());
              }
            }
          }
          if(CollectionUtils.isEmpty(key)) continue;
          if(val == Double.POSITIVE_INFINITY) continue;
          settingA9.put(key.toLowerCase(), val);
        }
    }

    if(activeSettings.containsKey(STRINGS[162])) {
      settingA_.clear();
      String allowedStr = (String)activeSettings.get(STRINGS[135]);
      String[] pairs = allowedStr.split(";");
      if(pairs != null)
        for(String pair : pairs) {
          if(CollectionUtils.isEmpty(pair)) continue;
          String[] parts = pair.split(",");
          if(parts == null || parts.length != 2) continue;
          String key = null;
          Range val = null;
          for(int i = 0; i < 2; i++) {
            String part = parts[i].trim();
            if(!part.contains("=")) continue;
            if(part.toLowerCase().startsWith(STRINGS[58])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[58])) key = pair2[1].trim();
              continue;
            }
            if(part.toLowerCase().startsWith(STRINGS[171])) {
              String[] pair2 = part.split("=");
              if(pair2.length != 2) continue;
              if(pair2[0].trim().equalsIgnoreCase(STRINGS[171])) {
                String[] dparts = pair2[1].trim().split(" ");
                val = new Range(Double.parseDouble(dparts[0].trim()), Double.parseDouble(dparts[1].trim()));
              }
            }
          }
          if(CollectionUtils.isEmpty(key)) continue;
          if(val == null) continue;
          // this key replaces the default range instead of adding an entry
          if(STRINGS[125].equalsIgnoreCase(key)) {
            settingBd = val;
            continue;
          }
          settingA_.put(key.toLowerCase(), val);
        }
    }
  }

  public static double valueFor(String label) {
    if(label == null) return settingBc;
    String k = label.toLowerCase();
    if(settingA9.containsKey(k))
      return ((Double)settingA9.get(k)).doubleValue();
    return settingBc;
  }

  public static Range symmetricRange(String label) {
    double v = valueFor(label);
    return new Range(-v, v);
  }

  public static Range rangeByKey(String key) {
    if(key == null) return settingBd;
    String k = key.toLowerCase();
    if(!settingA_.containsKey(k)) return settingBd;
    return (Range)settingA_.get(k);
  }

  public static String[] speedSettingsNames() {
    if(speedSettings == null) return null;
    return (String[])speedSettings.get(STRINGS[288]);
  }

  public static int speedSettingsCount() {
    if(speedSettings == null) return settingAC;
    if(speedSettings.containsKey(STRINGS[47])) {
      return Integer.parseInt((String)speedSettings.get(STRINGS[48]));
    }
    return settingAC;
  }

  public static boolean speedSettingsEnabled() {
    if(speedSettings == null) return true;
    if(speedSettings.containsKey(STRINGS[188])) {
      String fv = (String)speedSettings.get(STRINGS[227]);
      if(fv.equalsIgnoreCase(STRINGS[131])) {
        return false;
      }
    }
    return true;
  }

  public static String speedSettingsUnit() {
    if(speedSettings == null) return null;
    return (String)speedSettings.get(STRINGS[142]);
  }

  public static ArrayList<ConfigStore2> speedSettingsList() {
    if(speedSettings == null) return null;
    return (ArrayList)speedSettings.get(STRINGS[108]);
  }

  public static ConfigStore2 speedSettingsNode() {
    if(speedSettings == null) return null;
    return (ConfigStore2)speedSettings.get(STRINGS[248]);
  }

  public static String[] frontSettingsNames() {
    if(frontSettings == null) return null;
    return (String[])frontSettings.get(STRINGS[44]);
  }

  public static int frontSettingsCount() {
    if(frontSettings == null) return settingAC;
    if(frontSettings.containsKey(STRINGS[48])) {
      return Integer.parseInt((String)frontSettings.get(STRINGS[48]));
    }
    return settingAC;
  }

  public static boolean frontSettingsEnabled() {
    if(frontSettings == null) return true;
    if(frontSettings.containsKey(STRINGS[227])) {
      String fv = (String)frontSettings.get(STRINGS[227]);
      if(fv.equalsIgnoreCase(STRINGS[117])) {
        return false;
      }
    }
    return true;
  }

  public static String frontSettingsUnit() {
    if(frontSettings == null) return null;
    return (String)frontSettings.get(STRINGS[114]);
  }

  public static ArrayList<ConfigStore2> frontSettingsList() {
    if(frontSettings == null) return null;
    return (ArrayList)frontSettings.get(STRINGS[108]);
  }

  public static ConfigStore2 frontSettingsNode() {
    if(frontSettings == null) return null;
    return (ConfigStore2)frontSettings.get(STRINGS[248]);
  }

  public static String[] rearSettingsNames() {
    if(rearSettings == null) return null;
    return (String[])rearSettings.get(STRINGS[288]);
  }

  public static int rearSettingsCount() {
    if(rearSettings == null) return settingAC;
    if(rearSettings.containsKey(STRINGS[48])) {
      return Integer.parseInt((String)rearSettings.get(STRINGS[48]));
    }
    return settingAC;
  }

  public static boolean rearSettingsEnabled() {
    if(rearSettings == null) return true;
    if(rearSettings.containsKey(STRINGS[227])) {
      String fv = (String)rearSettings.get(STRINGS[227]);
      if(fv.equalsIgnoreCase(STRINGS[117])) {
        return false;
      }
    }
    return true;
  }

  public static String rearSettingsUnit() {
    if(rearSettings == null) return null;
    return (String)rearSettings.get(STRINGS[142]);
  }

  public static ArrayList<ConfigStore2> rearSettingsList() {
    if(rearSettings == null) return null;
    return (ArrayList)rearSettings.get(STRINGS[98]);
  }

  public static ConfigStore2 rearSettingsNode() {
    if(rearSettings == null) return null;
    return (ConfigStore2)rearSettings.get(STRINGS[35]);
  }

  public static String formatBE() {
    double result = (double)Math.round(settingBE * 180.0 / 3.141592653589793 * 1000.0) / 1000.0;
    double formatted = (double)Math.round(result * 1000.0) / 1000.0;
    return String.valueOf(formatted) + "";
  }

  public static String formatBF() {
    double value = (double)Math.round(settingBF * 180.0 / 3.141592653589793 * 1000.0) / 1000.0;
    double result = (double)Math.round(value * 1000.0) / 1000.0;
    return String.valueOf(result) + "";
  }

  public static String formatSymmetric(String label) { return formatRange(symmetricRange(label)); }
  public static String formatRangeByKey(String key) { return formatRange(rangeByKey(key)); }
  public static String formatRange(Range range) {
    String formatted = "";
    if(range == null) return formatted;
    if(range.x == -range.y) {
      float vs = 0.0F;
      vs = 1000L * Math.round(Math.abs(range.x) * 1000.0) / 1000.0F;
      int vi = (int)vs;
      formatted = STRINGS[129] + vi + STRINGS[158];
      return formatted;
    }
    float vs = 0.0F;
    vs = 1000L * Math.round(range.y * 1000.0) / 1000.0F;
    int vi = (int)vs;
    formatted = vi + STRINGS[225];
    vs = 1000L * Math.round(range.x * 1000.0) / 1000.0F;
    vi = (int)vs;
    formatted = formatted + vi + STRINGS[158];
    return formatted;
  }

  public static String formatDistanceBe() { return formatValue(TOLERANCE); }
  public static String formatBG() { return formatValue(SNAP_TOLERANCE); }
  public static String formatBH() { return formatValue(settingBH); }
  public static String formatAngleRange(double ang) {
    Range r = rangeFor(ang);
    return formatRange(r);
  }
  public static String formatBJ() { return formatValue(settingBJ); }
  public static String formatField(InspectedItem field) {
    double v = field.getValue();
    return formatValue(v);
  }
  /** The locked axes of an item as a hint: their names separated by commas. */
  public static String formatLockAxesHint(String[] axes) {
    return axes == null ? "" : String.join(", ", axes);
  }

  public static String formatBB() { return formatValue(settingBb); }
  public static String formatBK() { return formatValue(settingBK); }
  public static String formatValue(double v) {
    if(v == Double.POSITIVE_INFINITY || v == Double.NEGATIVE_INFINITY) {
      return "";
    }
    String formatted = "";
    double vs = 0.0;
    vs = 1000L * Math.round(v * 1000.0) / 1000.0;
    int vi = (int)vs;
    return String.valueOf(vi) + STRINGS[302];
  }

  public static String formatBI() {
    double v = (double)Math.round(settingBI * 180.0 / 3.141592653589793 * 1000.0) / 1000.0;
    double result = (double)Math.round(v * 1000.0) / 1000.0;
    return String.valueOf(result) + "";
  }
  public static String[] speedNamesFor(String direction) {
    if(direction.equals(STRINGS[234]))
      return frontSettingsNames();
    if(direction.equals(STRINGS[97]))
      return rearSettingsNames();
    return speedSettingsNames();
  }
  public static boolean speedEnabledFor(String direction) {
    if(direction.equals(STRINGS[234]))
      return frontSettingsEnabled();
    if(direction.equals(STRINGS[97]))
      return rearSettingsEnabled();
    return speedSettingsEnabled();
  }
  public static int speedCountFor(String direction) {
    if(direction.equals(STRINGS[110]))
      return frontSettingsCount();
    if(direction.equals(STRINGS[120]))
      return rearSettingsCount();
    return speedSettingsCount();
  }
  public static String speedUnitFor(String direction) {
    if(direction.equals(STRINGS[234]))
      return frontSettingsUnit();
    if(direction.equals(STRINGS[97]))
      return rearSettingsUnit();
    return speedSettingsUnit();
  }
  public static ArrayList<ConfigStore2> speedListFor(String direction) {
    if(direction.equals(STRINGS[234]))
      return frontSettingsList();
    if(direction.equals(STRINGS[97]))
      return rearSettingsList();
    return speedSettingsList();
  }
  public static ConfigStore2 speedNodeFor(String direction) {
    if(direction.equals(STRINGS[238]))
      return frontSettingsNode();
    if(direction.equals(STRINGS[97]))
      return rearSettingsNode();
    return speedSettingsNode();
  }
  public static String speedLabelFor(String direction) {
    if(direction.equals(STRINGS[234]))
      return (String)activeSettings.get(STRINGS[33]);
    if(direction.equals(STRINGS[97]))
      return (String)activeSettings.get(STRINGS[116]);
    return (String)activeSettings.get(STRINGS[254]);
  }

  /** Forgets the items found per field name, so the rules look at the scene's items again (after an import). */
  public static void update() {
    settingCu.clear();
    settingCv = true;
  }

  // ---- display of the reference frames (ReferenceFrame)

  /** The colour and line width of a frame's axis arrows, unselected and selected. */
  public static Color arrowColor = Color.ORANGE;
  public static Color arrowSelectedColor = Color.YELLOW;
  public static float arrowWidth = 2f;
  public static float arrowSelectedWidth = 3f;

  /** What the frames' labels show: labels, values, units, names. */
  public static boolean showLabels = true;
  public static boolean showValues = true;
  public static boolean showUnits = true;
  public static boolean showNames = true;


  // ---- material of the exported planar shapes (PlanarShape.fillProperties)

  /** The colours of the exported shapes' material. */
  public static Color ambientColor = new Color(0.2F, 0.2F, 0.2F);
  public static Color diffuseColor = new Color(0.8F, 0.8F, 0.8F);
  public static Color specularColor = Color.WHITE;
  public static Color emissiveColor = Color.BLACK;
  /** Whether a shape with transparency is exported transparent. */
  public static boolean transparencyOn = true;
  /** The ambient colour, whether the material is specular, and its shininess (1..128). */
  public static Color ambient = new Color(0.2F, 0.2F, 0.2F);
  public static boolean specular = true;
  public static float shininess = 32F;
}
