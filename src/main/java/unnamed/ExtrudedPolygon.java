package unnamed;

import gfx.Direction3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Transform;
import gfx.Vector3;

import annotations.NonNull;
import annotations.Pure;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.TexCoord2f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class ExtrudedPolygon extends GroupNode
{
	@Override
	public boolean hasAreaProperty()
	{ return false; }

	@Override
	public boolean supportsOpenings()
	{ return false; }

	@Override
	public boolean supportsHoles()
	{ return false; }

	@Override
	public boolean hasComponentsProperty()
	{ return false; }

	@Override
	public boolean isVolumetric()
	{ return true; }

	private float thickness = 0f;
	private List<Point33> baseVertices, topVertices;
	private List<Point32> basePoints, topPoints;

	private List<List<Point33>> edgeVertexLists;
	private List<List<Point32>> edgePointLists;
	private List<Axes> edgePlanes;

	private static final String[] strings;

	// Decodes the string table
	static
	{
		String[] decoded = new String[152];
		int count = 0;
		String blob = "RihdJ\u0013\u000e;|gD\\\u0008Cu)y]]\u0017Qi}p\u000f\u001ev^N@a\u0012\"Lo{|KW\u0003dtepH]\t\u0014O{`N\\\u0000X~2\u0017;e`AW\u0014\u0014z{l\u000f[\u0000Zt{lK\u001cG\u007f~pz\u000fS\tP;\u007fhCG\u0002G;h{J\u0012\u0014Qkh{NF\u0002P(Qc}{ZV\u0002G;}aJ\u0012\u0017[wpn@\\GU|h`AA\u0013\u0014r}z\u000f\\\u0008Fvhe\u0001\u0016\u000e;jhA\\\u0008@;zl[\u0012\u0017Ftyl]F\u001e\u00142\u0017;E`AW\u0014\u0014oah[\u0012\u0014@z{}\u000fE\u000e@s).\u000c\u0015GUil)L]\nY~g}\\\u0012\u0006Z\u007f)kCS\t_\u000bdifyJ@\u0013]~z3\u0003qUM\ty~hzZ@\u0002G!\u0005Rzjlp\t`S@Jd|\"gH\u0019difyJ@\u0013M;gf[\u0012\u0014Qo}hM^\u0002\u0014rg)\u0013qUM)jJ\u0013FnmlKb\u0008XbnfA\u0005di`zB\u0006\\~`nGF/\u0014;_l]F\u0002L;}hM^\u0002\u000e;}aJ\u0012\u0004[t{mF\\\u0006@~z)@TG@sl)L]\u0015Z~{z\u0001\u000f\u0014;EHvw5\t_loNG\u000b@\n`S@Jd|\"gH4<DtepH]\t\u0014}feC]\u0010\u0014rg)N\u0012\u0005Xtjb\u000f]\u0001\u0014oalF@G[lg%\u000f]\tQ;jf]\\\u0002F;yl]\u0012\u000b]ul%\u0019v^N@a\u0012\"Lo{|KW\u0003dtepH]\t\u0014Yfq2YrzzF\\\u0000\u0014oa`LY\tQhz)FAGF~hm\u000fS\u0014\u0014+)hAVGF~yeNQ\u0002P;kp\u000fF\u000fQ\u0005Di`zB'\u0014;H{JS]\u0014oal\u000fS\u0015Qz)fI\u0012\u0006Xw)oNQ\u0002G;}fHW\u0013\\~{':@sl)_@\u0008Sihd\u000fQ\u0006Z;{lNVGZ~~l]\u0012\u0001]wlz\u0001\u00123\\~)\u007fJ@\u0013]xlz\u000f]\u0001\u0014oal\u000fP\u0006G~\u000e\\t\u007fl]W\u0003{n}eF\\\u0002.\u0014;AlFU\u000f@!)}GWG@s`jD\\\u0002Gh)hC]\tS;}aJ\u0012\u0005Uhl)A]\u0015Yze'\u000c`~q}\u000fT\u0008Fvh}\u0015\u001cv^N@a\u0012\"Lo{|KW\u0003dtepH]\t\u0014'ghBWY6@slg\u000fQ\u000b[hl)FFGVb)jC[\u0004_rgn\u000fF\u000fQ;o`]A\u0013\u0014xf{AW\u0015\u0014znhF\\G[i)kV1\u0014;$)K@\u0006S;h)L]\u0015Z~{)@TG@sl)MS\u0014Q;yfCK\u0000[u)}@\u0012\n[ml)FF\\\u0005Dt`g[&\u0014;He[\u0019\u0003Fzn)\\\\\u0006Dh)}@\u0012\u0013\\~)gJS\u0015Qh})_]\u000eZo'\u0018qc}{ZV\u0002P;yfCK\u0000[u)!_@\u000eGv 5\u0014;AfYW\u0015\u0014t\u007fl]\u0012\u0006Z;lmHWG@t)aFU\u000fXrna[\u0012\u000e@;klI]\u0015Q;m{NU\u0000]un'\r\u0014;:'\u001a\u0012W\u001a+)8\u0001\u00021\u0014;$)K@\u0006S;h)\\[\u0003Q;ohLWG@t)d@D\u0002\u0014r})N^\u0008Z|)`[AGZt{dN^\\8Xrgl\\\u001cGqzja\u000f^\u000eZ~)a@^\u0003G;h)DW\u001e\u0014zgm\u000f[\u0013G;\u007fhCG\u0002\u0018;zl_S\u0015Uolm\u000fP\u001e\u000b@ty_J@\u0013]xlz)\u0014;_fCG\nQ!)}GWGVzzl\u000fS\u0015Qz)}F_\u0002G;}aJ\u0012\u000fQrna[\u001c6\u0014;H)G]\u0011Qilm\u000fQ\u0006D;ohLWG]h)m]S\u0010Z;`g\u000fF\u000fQ;a`HZ\u000b]|a}\u000fQ\u0008Xt|{\u00011\u0014;MfZP\u000bQ6jeFQ\u000c\u0014z)oNQ\u0002\u0014of)\\W\u000bQx})[Z\u0002\u0014lafCWG[yclLFI\r\u0014;9'\u001f\u0012W\u001a+)9\u0001\u0002\u000cVzzlyW\u0015@rjl\\,\u0014;YfF\\\u0013G!)}GWGZndkJ@G[})j@@\tQiz)@TG@sl)MS\u0014Q53\u0017;9'\u001a\u0012\n\u0014s`nG\tG@sl)\\W\u0004[um)@\\\u0002\u0014rz)N\u0012\u0013FrhgHG\u000bUi)y][\u0014Y5*\u0014;Kh\\WGUilh\u0015\u0012\u0013\\~)h]W\u0006\u0014to)[Z\u0002\u0014yhzJ\u0012\u0017[wpn@\\I\u0002Am8`sl)BW\u0006Gn{l\\\u0012\u0001[wefX\u0012\u0013\\~)|A[\u0013\u0014hl}[[\tSh)fI\u0012\u0013\\~)y]]\rQx})N\\\u0003\u0005`ryz\u00159cslg\u000fF\u000fQ;kh\\WGDtepH]\t\u0014rz)N\u0012\u0015Qx}hAU\u000bQ7)}GWG[yclLFG]h)zG]\u0010Z\nVzzla]\u0015Yze\"\u0014;MlC\u0012\u0015Qvf\u007fJAG@sl)\\W\u000bQx}lK\u0012\u0004[igl]\u001c\u0011\u0014;JFc}5\t+)8\u001d\nG\u0006.<\u0013\u007f~pk@S\u0015P;hgK\u0012\n[nzl\u0015\u000c\u0014vd%\u000fZ\u0002]|a}\u000f%GvheCW\u0014@;}aFQ\u000cZ~zz\u000fF\u000fUo)jN\\GV~)zG]\u0010Z5\u0008B~{}FQ\u0002G\u000fXzklC\u001c\tAvYfF\\\u0013G&\u0014;ZaFT\u0013\u001f\u007f{hH\u0012\u000cQ~yz\u000fF\u000fQ;lmHWGPr{lLF\u000e[u'6@s{lJ\u0012\u0004[igl]AGUil)_@\u0008^~j}JVG[u}f\u000f[\u0013\u001a;H)AW\u0000Uo`\u007fJ\u0012\u000fQrna[\u0007qcyf]F]\u000cRihdJ{\tB~{zJ\u0006Zt{dN^\u000f\u0014;]Afq,z^ZZ\u0012\u0002I\u00011\u0014;AfCVGgs`o[\u0012\u0010\\rel\u000fQ\u0015Qz}`AUG@t)m]S\u0010\u0014i`nGFGUuneJAI\rb~{}JJGVwfjD\u0008%\u0014;$)lF\u0015X0jeFQ\u000c\u0014z)j@@\tQi)}@\u0012\u0003Qwl}J\u0012\u000e@5\u000b\\t\u007fl]W\u0003rzjl\u0012G~})[Z\u0002\u0014oa`LY\tQhz'8\u0013&.'\u000fg\t_uf~A\u0012\u000cQbz)N@\u0002\u0014rng@@\u0002P7)z@\u0012\u0013\\z})@^\u0003Qi)\u007fJ@\u0014]tgz\u000f]\u00012`sl)[Z\u000eWpgl\\AG]h)z[]\u0015Q\u007f)|AV\u0002F;}aJ\u0012\u000cQb)]g{$\u007fULZ|\tGU.\u0014;$)K@\u0006S;}aJ\u0012\u0013[k)oNQ\u0002\u0014of)LZ\u0006Z|l)[Z\u0002\u0014oa`LY\tQhz2\r{yclLFGVwfjD\u0008\u0003\u0014\u00cc)9Uil)ZB\u0003Uolm\u000fE\u000f]wl)[Z\u0002\u0014tkcJQ\u0013\u0014rz)JV\u000e@~m'\u000fs\u0015Qzz)N\\\u0003\u0014mfeZ_\u0002G\u0007@t^f]^\u0003;uu)lWF\u0015A\u007flm\u000fB\u0008XbnfA\u0012\u000eG;h)_@\u000eGv3)N\u0012\u0001Xz})MS\u0014Q;yfCK\u0000[u)}GS\u0013\u0014rz;Qzja\u000fW\u0003S~)fI\u0012\u0013\\~)kNA\u0002\u0014of)[Z\u0002\u0014vh}LZ\u000eZ|)lKU\u0002\u0014to)[Z\u0002\u0014ofy\u000fT\u0006W~'\u0001\u0017\u0003vtq\u000bF~j}N\\\u0000Awh{\u000e\u0014;_@|{%x^4}]G\u0002\r\u0014;:'\u001f\u0012W\u001a+)9\u0001\u0002\u0013f~j}N\\\u0000Awh{\u000fB\u0015]hdz\u0015)Uh)}G@\u0002Q;jf@@\u0003]uh}JAGG~yh]S\u0013Q\u007f)kV\u0012\u0005Xzgb\\\u001c+\u0014;$)|Z\u000eRo\"jC[\u0004_;hg\u000fW\u0003S~)}@\u0012\u000eZhl{[\u0012\u0006\u0014xf{AW\u0015\u000f0g~l)N^\u0014[!)Z_Z\u0002F~%)}W\u0001QilgLWGRihdJ\u001eGdwhgN@GGshyJ\u001c-dilz\\\u0012!\u0005;`g\u000fF\u000fQ;\u007f`JEG@t)zG]\u0010\u0014oa`\\\u0012\u000fQwy)NU\u0006]u'\u000bZt{dN^.Z\u007flq\u000cXzklC\u001c\u0011[w|dJ<wilh[[\tS!)jC[\u0004_;}aJ\u0012\u0004[igl]AG[})}GWGVzzl\u000fB\u0008XbnfA\u0012\u000eZ;}aJ\u0012\u0011]~~%1\u0017;kp\u000f\u0015Z\u0013 )j@]\u0015Prgh[W\u0014\u0014z{l\u000f[\t\u0014vl}]W\u0014\u0018;`g\u000fF\u000fQ;efLS\u000b0\u0014;!\u007fN^\u0012Qh)h]WGSr\u007flA\u0012\u000eZ;}aJ\u0012\u0012Zr}z\u000f]\u0001\u0014oal\u000fB\u0015[qlj[\u001b6]ozlCTI\u0014Xf{AW\u0015G;}aNFGUil)A]\u0013\u0014rg)[Z\u0002\u0014kehAWG[})}GWGRr{z[\u0010\u0014;JFc}5\t)<<\u000f\u0004S\u0014+\u0016\u0017;o{N_\u0002\u0014to)[Z\u0002\u0014tkcJQ\u0013\u001a3\u0014;]aJ\u0012\u0013\\rjbAW\u0014G;jhA\u0012\u0005Q;}p_W\u0003\u0014rg)[Z\u0002\u0014k{f_W\u0015@b)yN\\\u0002X5\u0005\u0014;''\u0001\u0001\t\u0011\u0014;ZLcw$`ZKEj\u000f\u0013Fnl\u0014\u0017;lgK\u0012\u0008R;}aJ\u0012\u0002LzdyCW\r\u0014;8'\u001f\u0012W\u001a+)9\u0001\u0002\u0005Crm}G)\u0014;H{JSG\u0014;))\u000fF\u000fQ;z|]T\u0006W~)h]W\u0006\u0014to)N^\u000b\u0014}hjJA\u0008q\u007f`}F\\\u0000\u000e\r\u0014;9'\u001f\u0012U\u001a+)9\u0001\u0002&\u0014;AlFU\u000f@;))\u000fF\u000fQ;}aFQ\u000cZ~zz\u000f]\u0001\u0014oal\u000fB\u0015]hd%[kyf\\[\u0013Q;jf]\\\u0002F;hgK\u0012\u0013\\~){FU\u000f@;hgH^\u0002G51\u0017;{l_W\u0006@;}aJ\u0012\u0001]iz}\u000fQ\u0008Ful{\u000fS\u0013\u0014oal\u000fW\tP;fo\u000fF\u000fQ;e`\\FI#\u0017;}f\u000fE\u000f]xa)[Z\u0002\u0014kfeVU\u0008Z;`z\u000fW\u001f@i|mJVI\u0007@tEfLS\u000b\u0011\u0014;]Afq,z^ZZ\u0012\u001fW\u001a)<\u0013f~j}N\\\u0000Awh{\u000fB\u0015]hd3\u000f2\u0017;]aJ\u0012\u0005Uhl)_]\u000bM|fg\u000f[\u0014\u0014xef\\W\u0003\u0014z|}@_\u0006@rjhC^\u001e\u000e;mf\u000f\\\u0008@\r\u0014;='\u001f\u0012W\u001a+)9\u0001\u00027Uh)h\u000fP\u0008L;hgK\u0012\u000e@h)~FV\u0013\\7)eJ\\\u0000@s)hAVG\\~`nGFGUil)C[\u0014@~m)F\\ \u0014;J}]^Ln;|gK]\u0002G;}aJ\u0012\u000bUh})LZ\u0006Z|l'\u0007\u001158o\u000f_\n\u0008qchd_^\u0002\u000e\u0004\u001158o\u0008Dtz`[[\u0008Z\u000ev^N@a\u00121Qi}`LW\u00143}u)h\u000fA\u0004Qul)I[\u000bQ;}aJ\u0012\u0008Vqlj[\u0012\u000eG;~{FF\u0013Qu)h\\\u0012\u0006\u0014yefLYG[}\r\u0014;5q\u0011\u0012[M%)5U\u000c0\u0017;]aJ\u0012\u0001]iz}\u000f]\u0005^~j}\u000f[\u0014\u0014z)k@JG[})8\u000f_GL;;)B\u0012\u0013\\z})FA:Dilz\\[\tS;Lg[W\u0015\u001a;Ho[W\u0015Cz{m\\\u0012\u0003Fzn)[Z\u0002\u0014ofy\u000fT\u0006W~)|_\u0012\u0008F;mfX\\G@t\t@s`jD\\\u0002Gh\u0005P~y}G1\u0014;\\zJ\u0012\u0013\\~)\u007fJ@\u0013Qc)}NP\u000bQ;}f\u000fF\u001eD~)lWS\u0004@;jf@@\u0003]uh}JAI3\u0017;]aJ\u0012\u0010]um`AUG[iml]\u0012\u0008R;}aJ\u0012\u0004[igl]AGP~j`KW\u0014\u0014oal\u000fA\u000eP~\r\u0014;EFly\"p&}{ZW\u0019difyJ@\u0013M;gf[\u0012\u0015QzmhM^\u0002\u0014rg)\u001fauz|_B\u0008Folm\u000fD\u0002Folq\u000fF\u0006Vwl)JV\u000e@!)9@sl)F\\\u0001[idh[[\u0008Z;yhAW\u000b\u001a;DfY[\tS;h)L]\u0015Z~{)@TGU;kfW\u0012\u000cQ~yz\u000fF\u000fQ6`sl)@P\rQx})FAGQcyf]F\u0002P;hz\u000fSGWwfzJVG@i`hAU\u000bQ;dl\\ZI\u0014^hjG2\u0017;$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196$$\u0002\u001fJ\u00196Rzjl\u000f[\u0014\u0014l{`[F\u0002Z;hz\u000f[\u0013G;f~A\u0012\u0000Ft|y\u0003\u0012\u0014[;}aNFG]oz)BS\u0013Qi`hC.Uum)[W\u001f@n{l\u000fQ\u0008[im`AS\u0013Qh)jN\\GV~)zJFGG~yh]S\u0013Qwp'\u0006X~gn[Z2`sl)MS\u0014Q;yfCK\u0000[u)dZA\u0013\u0014yl)_^\u0006Zz{)N\\\u0003\u0014v|z[\u0012\t[o)j]]\u0014G";
		int blobLength = blob.length();
		char chunkLength = '\u0005';
		int pos = -1;
		boolean lastBlob = false;
		while (true)
		{
			int key = lastBlob ? 59 : 35;
			char[] chars = blob.substring(++pos, pos + chunkLength).toCharArray();
			int k = 0;
			do
			{
				int mask;
				switch (k % 7)
				{
				case 0:
					mask = 23;
					break;
				case 1:
					mask = 56;
					break;
				case 2:
					mask = 42;
					break;
				case 3:
					mask = 42;
					break;
				case 4:
					mask = 12;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 68;
					break;
				}
				chars[k] = (char)(chars[k] ^ (key ^ mask));
				++k;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < blobLength)
			{
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob)
				break;
			blob = "\u0004l\u007ft\u0017F\u0016Bf1aRX_Olc\u007fRX_Ce1e_O_\\l}hPE\u0011\u0005:_ttaC\n\u001e@l\u007fv\u0017C\u000b_#\u007f~EG\u001e@#sh\u0017K_Xkxr\\D\u001a_p?1~^\u000c\u000cpxuR\n\u0019M`tb\u0017@\u0010Em\u000bDlgtEO\u001bigvt\u000ciMU1aO\rXjrtD\u001f\u000c#G~[_\u0012I#11\u0017^\u0017I#t\u007fTF\u0010_fu1AE\u0013Ynt\u000c@bst[\u0004\u0017IjvyC2\u000f#EfX\n\u001aTwcdSO\u001b\u000cs~}NM\u0010Bp1pD\n\u000cXlctS\n\u0016B#p1DI\u001aBf1w^F\u001a\u0002\u000e@bst[\u0004\u001dMptPEO\u001e.Ce1bRF\u0019\u0001j\u007feRX\u000cI`exYM_\\l}hPE\u0011_#pcR\n\u0011Cw1uRL\u0016Bfu?\u001f\u000c#TbT\n\u001cMmrt[Y_Xkt1T_\r^f\u007fe\u0017O\u001bEw?\u0007no~r\\YE";
			blobLength = blob.length();
			chunkLength = '$';
			pos = -1;
			lastBlob = true;
		}
		strings = decoded;
	}

	public float getThickness(boolean raw)
	{ return thickness * (raw ? 1.0f : getUnitScale()); }
	
	public ExtrudedPolygon()
	{
		super();
		initFlags();
	}
	
	public ExtrudedPolygon(Session initialEdit, Context context)
	{
		super(initialEdit, context);
		initFlags();
	}
	
	private void initFlags()
	{
		closed = true;
		hasFaces = true;
		editable = true;
		selectable = true;
		scalable = false;
	}

	@Override
	public void rebuild()
	{
		markDirty(); rebuildVertices();
		updateDisplay(true);
	}

	public void splitAlongPlane(List<Point33> vertices,
			List<PolygonLoop> basePoints, Direction3 up, double h, boolean edit)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (CollectionUtils.isEmpty(vertices))
			return;
		Plane3D poly = new Plane3D(vertices, false);
		List<Integer> selectedVertices = poly.getIndices();
		Axes axes = poly.getAxes();
		if (CollectionUtils.isEmpty(selectedVertices) || axes == null)
			return;
		List<Point33> vertexList = new ArrayList<>();
		Iterator<Integer> indexIt = selectedVertices.iterator();
		boolean first = !licensed;
		while (first || indexIt.hasNext())
		{
			first = false;
			vertexList.add(vertices.get(indexIt.next()));
		}

		Direction3 zVec = poly.getNormal();
		Direction3 invUp2 = up != null ? new Direction3(up) : new Direction3(zVec);
		if (h < 0.)
			invUp2.negate();
		List<PolygonLoop> polygon = basePoints;
		
		if (VectorMath.dot(zVec, invUp2) < 0.f)
		{
			vertexList = PolygonUtils.reverse(vertexList, 0);

			if (!CollectionUtils.isEmpty(polygon))
			{
				List<PolygonLoop> reversedPolygon = new ArrayList<>();
				Iterator<PolygonLoop> loopIt = polygon.iterator();
				first = !licensed;
				while (first || loopIt.hasNext())
				{
					first = false;
					List<Point33> points = PolygonUtils.reverse(loopIt.next().getVertices(), 0);
					reversedPolygon.add(new PolygonLoop(points));
				}
				polygon = reversedPolygon;
			}
		}

		super.setVertices(vertexList, polygon);

		if (ShapeTests.isRectangle(vertexList, Settings2.EPSILON) && edit)
			rectangular = true;
		
		float val = (float)Math.max(Math.abs(h),
				Settings2.EPSILON);
		thickness = val / getUnitScale();
	}
	
	@Override
	@Deprecated
	public boolean applyProperties(String propertyString)
	{
		boolean trial = LicenseManager.isTrial();
		if (propertyString == null || "".equals(propertyString))
			return true;
		
		boolean success = true;
		
		ConfigStore2 properties = 
				Drawing.parseEntries(propertyString);
		if (properties != null)
		{
			Set<Map.Entry<
				String, String>> propertyVals = properties.entrySet();

			float width = Float.NEGATIVE_INFINITY;
			float height = Float.NEGATIVE_INFINITY;
			float depth = Float.NEGATIVE_INFINITY;
			String key, val;
			
			Iterator<Map.Entry<String, String>> it = propertyVals.iterator();
			boolean first = trial;
			while (first || it.hasNext())
			{
				first = false;
				Map.Entry<String, String> propVal = it.next();
				key = propVal.getKey();
				val = propVal.getValue();
				String lowerKey = key.toLowerCase();
				int field = lowerKey.equals(strings[103]) ? 0
						: lowerKey.equals(strings[128]) ? 1
						: lowerKey.equals(strings[139]) ? 2 : 3;
				// With the trial flag set, a match falls through to the later keys
				switch (field) {
				case 0:
					width = Float.parseFloat(val);
					if (!trial)
						break;
				case 1:
					height = Float.parseFloat(val);
					if (!trial)
						break;
				case 2:
					depth = Float.parseFloat(val);
					if (!trial)
						break;
				default:
					success = false;
					break;
				}
			}
			
			if (width != Float.NEGATIVE_INFINITY
					&& height != Float.NEGATIVE_INFINITY
					&& depth != Float.NEGATIVE_INFINITY)
			{
				super.setSize(Math.max(Math.abs(width), Settings2.EPSILON) / getUnitScale(),
						Math.max(Math.abs(height), Settings2.EPSILON) / getUnitScale());
				thickness = (float)Math.max(Math.abs(depth), Settings2.EPSILON) / getUnitScale();
			}
		}
		
		return success;
	}
	
	private List<Point33> getSideQuad(int i, boolean global)
	{
		boolean licensed = LicenseManager.isLicensed();
		List<Point33> basePoly = baseVertices, topPoly = topVertices;
		if (basePoly == null || i >= basePoly.size())
			return null;
		if (topPoly == null || i >= topPoly.size())
			return null;
		int n = basePoly.size();
		List<Integer> revIdxs = reverseIndices(n);
		
		List<Point33> lineQuad = new ArrayList<>();
		lineQuad.add(topPoly.get(revIdxs.get(i)));
		lineQuad.add(basePoly.get(revIdxs.get(i)));
		lineQuad.add(basePoly.get(revIdxs.get((i + 1) % n)));
		lineQuad.add(topPoly.get(revIdxs.get((i + 1) % n)));
		
		if (!global)
		{
			Transform localTransform = getModelTransform();
			Iterator<Point33> it = lineQuad.iterator();
			boolean first = !licensed;
			while (first || it.hasNext())
			{
				first = false;
				localTransform.transform(it.next());
			}
		}
		return lineQuad;
	}
	
	private double getEdgeLength(int i, boolean global)
	{
		if (baseOutline == null)
			return 0.;
		List<Integer> revIdxs = reverseIndices(baseVertices.size());
		return baseOutline
				.edgeLength(revIdxs.get(i)) * (global ? 1.0f : getUnitScale());
	}
	
	private Axes getEdgePlane(int i)
	{
		if (edgePlanes == null)
			return null;
		List<Integer> revIdxs = reverseIndices(baseVertices.size());
		return edgePlanes.get(revIdxs.get(i));
	}
	
	private static List<Integer> reverseIndices(int n)
	{
		boolean trial = LicenseManager.isTrial();
		List<Integer> revIdxs = new ArrayList<>();
		boolean first = trial;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			revIdxs.add(n - 1 - i);
		}
		
		return revIdxs;
	}
	
	//////////////////////////////// EDITING
	
	@Override
	public EditState getEditability(AttributeKey attr,
			Object value)
	{
		EditKind areaMode = attr.as(EditKind.class);
		if (areaMode != null)
		{
			switch (areaMode)
			{
			case AREA:
			case AREAUV:
			case VOLUME:
				return EditState.READ_ONLY;
			
			default:
				return hasComponents() ? EditState.READ_ONLY : EditState.ENABLED;
			}
		}
		return super.getEditability(attr, value);
	}
	
	@Override
	public Stream<AttributeKey> getPropertyKeys()
	{
		return Stream.concat(super.getPropertyKeys(),
				Stream.of(EditKind.values()));
	}

	@Override
	public Object getProperty(AttributeKey attr)
	{
		boolean licensed = LicenseManager.isLicensed();
		EditKind type = attr.as(EditKind.class);
		if (type == null)
			return super.getProperty(attr);

		Object value = null;
		switch (type)
		{
		case HEIGHT:
			value = new Measure<>(HorizontalAxis.METRE, getThickness(false));
			break;
		
		case AREA:
			value = new Measure<>(AreaUnit.METRE2, getSurfaceArea());
			break;
			
		case AREAUV:
			value = new Measure<>(AreaUnit.METRE2, getBaseArea());
			break;
		
		case VOLUME:
			value = new Measure<>(VolumeUnit.METRE3, getVolume());
			break;
			
		case TOP_VERTEX_TABLE:
		{
			Transform localTransform = getModelTransform();
			List<Point33> basePolygon = new ArrayList<>();
			Iterator<Point33> it = topVertices.iterator();
			boolean first = !licensed;
			while (first || it.hasNext())
			{
				first = false;
				Point33 vertex = it.next();
				Point33 copy = vertex != null ? new Point33(vertex) : null;
				if (copy != null && localTransform != null)
					localTransform.transform(copy);
				basePolygon.add(copy);
			}
			IndexedList<Point33> basePolygonSet = new IndexedList<>(
					basePolygon, getTopSelectedIndex());
			value = new ListEdit(
					EditMode.FULL_LIST, basePolygonSet);
		}
			break;

		default:
			Log.logger.error(strings[132] + getClass().getSimpleName() +
					strings[1] + attr + "");
			break;
		}

		return value;
	}

	@Override
	public boolean setProperty(AttributeKey attr,
			Object value, boolean inUiThread)
	{
		boolean licensed = LicenseManager.isLicensed();
		EditKind type = attr.as(EditKind.class);
		if (type == null)
			return super.setProperty(attr, value, inUiThread);
		
		Object oldValue = getProperty(attr);
		switch (type)
		{
		case HEIGHT:
			if (value instanceof Measure)
			{
				Measure<?> measure = (Measure<?>)value;
				if (measure.is(ChannelGroup.LENGTH))
				{
					setThickness(measure.getValue(HorizontalAxis.METRE).doubleValue(), inUiThread);
					if (licensed)
						break;
				}
				return false;
			}
			else
				return false;
			
		case AREA:
		case AREAUV:
		case VOLUME:
			// Not possible.
			return false;
			
		case TOP_VERTEX_TABLE:
			if (!applyValue(value))
				return false;
			break;

		default:
			Log.logger.error(strings[12] + getClass().getSimpleName() +
					strings[5] + attr + "");
			return false;
		}
		notifyPropertyChange(attr, oldValue,
			true, inUiThread, inUiThread);
		
		return true;
	}
	
	private boolean applyValue(Object value)
	{
		boolean trial = LicenseManager.isTrial();
		applied:
		{
			if (value instanceof IndexedList)
			{
				IndexedList<?> basePolygonSet = (IndexedList<?>)value;
				List<Point33> basePoly = new ArrayList<Point33>();
				Iterator<?> it = basePolygonSet.iterator();
				boolean first = trial;
				while (first || it.hasNext())
				{
					first = false;
					Point33 vertex = (Point33)it.next();
					vertex = basePlane != null ?
						VectorMath.offset(vertex, basePlane.getNormal(),
								-thickness) :
						new Point33(vertex);
					basePoly.add(vertex);
				}
				splitAlongPlane(basePoly, null,
						null, thickness, true);
				if (!trial)
					break applied;
			}
			if (!(value instanceof ListEdit))
				return false;
			ListEdit mode = (ListEdit)value;
			switch (mode.getMode())
			{
			case SELECT_INDEX:
			{
				int index = toGlobalIndex(mode.getIndex()) + baseVertices.size();
				selectVertex(index, true);
			}
				if (!trial)
					break applied;
				break;

			default:
				break;
			}
			Log.logger.error(strings[133] + mode.getMode());
			if (trial)
				return false;
		}
		
		if (hasComponentsProperty())
			propertyChanged(
				AreaEditKind.COMPONENTS, null);
		if (hasAreaProperty())
			propertyChanged(
				AreaEditKind.AREA, null);
		
		return true;
	}
	
	@Override 
	public void rebuildVertices()
	{
		boolean licensed = LicenseManager.isLicensed();
		super.recomputePoints(false);
		if (thickness <= 0.f)
			thickness = (float)Math.max(Math.abs(thickness),
				Settings2.EPSILON / getUnitScale());
		baseVertices = vertexTable.getVertices(
			strings[121],
			(Transform)null);
		if (baseVertices == null || baseVertices.size() < 3)
			return;
		Transform localTransform = getModelTransform();
		topVertices = new ArrayList<>();
		Point33 globalVertex = new Point33();
		Iterator<Point33> it = baseVertices.iterator();
		boolean first = !licensed;
		while (first || it.hasNext())
		{
			first = false;
			Point33 p = it.next();
			localBounds.include((Tuple3f)p);
			globalVertex.set(p);
			if (localTransform != null)
				localTransform.transform(globalVertex);
			globalBounds.include((Tuple3f)globalVertex);
			
			Point33 q = basePlane != null ?
				VectorMath.offset(p, basePlane.getNormal(),
					thickness) :
				new Point33(p);
			topVertices.add(q);
			
			localBounds.include((Tuple3f)q);
			globalVertex.set(q);
			if (localTransform != null)
				localTransform.transform(globalVertex);
			globalBounds.include((Tuple3f)globalVertex);
		}
		Transform[] bounds = computeBoxFrames(
			localTransform, localBounds);
		if (bounds != null)
		{
			boxTransform = bounds[0];
			frameTransform = bounds[1];
			inverseFrameTransform = bounds[2];
		}
		Matrix3 bnon3D = getProjection();
		basePoints = project(
			baseVertices, bnon3D);
		topPoints = project(
			topVertices, bnon3D);

		int n = baseVertices.size();
		edgeVertexLists = new ArrayList<>(n);
		edgePointLists = new ArrayList<>(n);
		edgePlanes = new ArrayList<>(n);
		first = !licensed;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			List<Point33> quadV = getSideQuad(i, true);
			edgeVertexLists.add(quadV);
			List<Point32> quadP = new ArrayList<>();
			Iterator<Point33> quadIt = quadV.iterator();
			boolean firstVertex = !licensed;
			while (firstVertex || quadIt.hasNext())
			{
				firstVertex = false;
				Point32 p = new Point32(quadIt.next());
				if (bnon3D != null)
					bnon3D.transform(p);
				quadP.add(p);
			}
			edgePointLists.add(quadP);
			
			Direction3 normal = VectorMath.direction(quadV.get(2), quadV.get(1));
			if (normal == null)
			{
				edgePlanes.add(null);
				if (licensed)
					continue;
			}
			Direction3 up = basePlane.getNormal();
			Axes edgePlane = new Axes();
			edgePlane.setOrigin(
					(Tuple3f)VectorMath.midpoint(quadV.get(0),
						quadV.get(2)));
			edgePlane.setAxes(normal, up, false, false);
			edgePlanes.add(edgePlane);
		}

		onVerticesRebuilt();
	}

	@Override
	public BranchGroup buildRenderGroup(Constraint3 globalCP)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (globalCP == null)
			return null;

		setNeedsRebuild(false);

		GeometryOverlay overlay = GeometryOverlay.getInstance();
		StepMode mode = overlay.mode;
		
		boolean shell = isShell();
		boolean wireframe = isWireframe();
		HoverInfo hover = null;
		if (shell && (overlay == null || overlay.isActive() ||
				mode == StepMode.DEFAULT))
			hover = getHover();

		Shape3D shape = null;
		
		BranchGroup bg = new BranchGroup();
		
		ExtrudedPolygon object = this;
		
		List<Point33> basePoly = baseVertices, topPoly = topVertices;
		
		int n = basePoly.size(); String extraLabel;
		String style = getLayerStyle(globalCP.getLayer());
		for (int i = 0; i < n; ++i)
		{
			Point33 p = basePoly.get(i);
			Point33 q = topPoly.get(i);
			extraLabel = hover != null && hover.kind ==
				HoverKind.EDGE && hover.index != -1 &&
				i == hover.index ?
				ExtrudedPolygon.strings[143] : "";
			shape = Drawing.createLine(
					p.x, p.y, p.z, q.x,
					q.y, q.z,
					getColor(), extraLabel, isPickable(),
					0f, true, globalCP, shell,
					wireframe, style);
			if (shape != null)
				bg.addChild(shape);
			p = basePoly.get(i);
			q = basePoly.get((i + 1) % n);
			extraLabel = hover != null && hover.kind ==
				HoverKind.EDGE && hover.index != -1 &&
				i +n == hover.index ?
				ExtrudedPolygon.strings[25] : "";
			shape = Drawing.createLine(
					p.x, p.y, p.z, q.x,
					q.y, q.z,
					getColor(), extraLabel, isPickable(),
					0f, true, globalCP, shell,
					wireframe, style);
			if (shape != null)
				bg.addChild(shape);
			p = topPoly.get(i);
			q = topPoly.get((i + 1) % n);
			extraLabel = hover != null && hover.kind ==
				HoverKind.EDGE && hover.index != -1 &&
				i + 2 * n == hover.index ?
				ExtrudedPolygon.strings[25] : "";
			shape = Drawing.createLine(
					p.x, p.y, p.z, q.x,
					q.y, q.z,
					getColor(), extraLabel, isPickable(),
					0f, true, globalCP, shell,
					wireframe, style);
			if (shape != null)
				bg.addChild(shape);
		}
		extraLabel = ExtrudedPolygon.strings[22];

		List<Integer> selIndices = new ArrayList<>();
		List<Integer> edgeIndices = new ArrayList<>();
		n = basePoly.size();
		int sel = hover != null && hover.kind ==
			HoverKind.FACE ? hover.index : -1;
		// A hovered cap face is split off into its own shape
		if (sel != -1 && (sel == 0 || sel == 1 + n))
		{
			boolean first = !licensed;
			for (int i = 0; first || i < 2 + n; ++i)
			{
				first = false;
				if (i != sel)
				{
					selIndices.add(i);
					if (!licensed)
						edgeIndices.add(i);
				}
				else
					edgeIndices.add(i);
			}
		}
		else
		{
			selIndices = null;
			edgeIndices = null;
		}
		
		Appearance app = Constraint3.createAppearance(extraLabel, shell,
			wireframe, getTransparency(), style,
			null, getColor(), globalCP, true);
		shape = new Shape3D();
		GeometryBuilder.setGeometries(shape,
			createGeometries(selIndices));
		shape.setCapability(12);
		shape.setCapability(15);
		shape.setUserData(object);
		shape.setPickable(isPickable());
		shape.setAppearance(app);
		bg.addChild(shape);
		
		if (!CollectionUtils.isEmpty(edgeIndices))
		{
			app = Constraint3.createAppearance(ExtrudedPolygon.strings[68],
				shell, wireframe, getTransparency(), style,
				null, getColor(), globalCP, true);
			shape = new Shape3D();
			GeometryBuilder.setGeometries(shape,
				createGeometries(edgeIndices));
			shape.setCapability(12);
			shape.setCapability(15);
			shape.setUserData(object);
			shape.setPickable(isPickable());
			shape.setAppearance(app);
			bg.addChild(shape);
		}
		
		Transform localTransform = getRenderTransform(),
				_localTransform = new Transform(localTransform);
		_localTransform.invert();
		
		GeometryOverlay.decorate(
				bg,
				globalCP, shell, wireframe, style,
				getColor(),
				_localTransform,
				getDisplayTransform());
		
		return bg;
	}
	
	@Override
	public Object getGeometryObject()
	{ return createGeometries(null); }
	
	private List<Geometry> createGeometries(List<Integer> drawIdxs)
	{
		boolean local = true;
		List<Geometry> geoms = GeometryBuilder.buildPrism(
				getFaceVertices(0, local),
				getHoles(local),
				getThickness(local),
				drawIdxs);
		return geoms;
	}

	@Override
	public List<String> describeProperties()
	{
		List<String> propertyLines = super.describeProperties();
		propertyLines.add(ExtrudedPolygon.strings[18] + thickness);
		return propertyLines;
	}

	@Override
	public void readProperties(List<String> properties,
			Model2 registry)
	{
		boolean trial = LicenseManager.isTrial();
		super.readProperties(properties, registry);
		Iterator<String> it = properties.iterator();
		boolean first = trial;
		while (first || it.hasNext())
		{
			first = false;
			String line = it.next();
			String[] parts = line.split(ExtrudedPolygon.strings[99]);
			String cmdId = parts[0];
			String args = "";
			if (parts.length == 2)
			{
				args = parts[1];
				if (trial)
					args = "";
			}

			if (cmdId.equals(ExtrudedPolygon.strings[11]))
				thickness = Float.parseFloat(args.trim());
		}
		
		verify();
		rebuildVertices();
	}

	@Override
	public String getTypeName()
	{
		if (getAttribute(ExtrudedPolygon.strings[81])
			!= null)
			return ExtrudedPolygon.strings[80];
		return
			ExtrudedPolygon.strings[14];
	}

	@Override
	public String getDisplayName()
	{ return getTypeName(); }

	@Override
	@Pure
	public String getGeometryString()
	{
		return describeType(getTypeId());
	}

	@Override
	public double distanceTo(double px, double py,
			double pz)
	{
		if (thickness == 0.f)
			return super.distanceTo(px, py, pz);
		if (basePlane == null)
			return Double.POSITIVE_INFINITY;
		if (baseOutline == null)
			return Double.POSITIVE_INFINITY;
		Transform localTransform = getInverseTransform();
		double scale = 1.f;
		double x = AngleConverter.homogeneousX(px,
				py, pz, scale, localTransform);
		double y = AngleConverter.homogeneousY(px,
				py, pz, scale, localTransform);
		double z = AngleConverter.homogeneousZ(px,
				py, pz, scale, localTransform);
		
		double h = Math.abs(thickness);
		double dh = basePlane.signedDistance(x, y, z);
		double dp = baseOutline
			.distance(x, y, z);
		double ds = 0.f;
		if (dh < 0.f || dh > h)
		{
			Point33 p = (dh > h ?
				topVertices :
				baseVertices).get(0);
			Direction3 normal = basePlane.getNormal();
			ds = VectorMath.planeDistance(
				x, y, z,
				/*plane*/p.x,
				/*plane*/p.y,
				/*plane*/p.z,
				/*plane*/normal.x,
				/*plane*/normal.y,
				/*plane*/normal.z);
		}
		
		return Math.sqrt(dp * dp + ds * ds) * getUnitScale();
	}
	
	//////////////////////////////// RAY HITS

	@Override
	public RayHit pick(Point32 start, Vector3 direction)
	{
		boolean trial = LicenseManager.isTrial();
		List<Pair<Integer, RayHit>> intersections =
			collectHits(start, direction,
				true);
		if (CollectionUtils.isEmpty(intersections))
			return null;
		
		RayHit clone = null;
		double minDistance = Double.POSITIVE_INFINITY;
		for (Pair<Integer, RayHit> index_intersection : intersections)
		{
			RayHit intersection = index_intersection.getValue();
			if (intersection == null && !trial)
				continue;
			double dist =
				VectorMath.distance(
					intersection.getPoint(), start);
			if (dist < minDistance)
			{
				minDistance = dist;
				clone = intersection;
			}
		}
		
		if (clone == null)
			return null;

		clone.setColor(
			getColor() != null ? getColor().getRGB()
				: 0);
		return clone;
	}
	
	private List<Pair<Integer, RayHit>> collectHits(
		Point32 start, Vector3 direction, boolean includeEnd)
	{
		boolean trial = LicenseManager.isTrial();
		if (!isVisible())
			return null;
		if (!hasFaces || baseVertices == null ||
			topVertices == null)
			return null;
		int n = baseVertices.size();
		
		Transform localTransform = getInverseTransform();
		
		double scale = 1.f;
		double tx = AngleConverter.homogeneousX(start.x, start.y,
			start.z, scale, localTransform);
		double ty = AngleConverter.homogeneousY(start.x, start.y,
			start.z, scale, localTransform);
		double tz = AngleConverter.homogeneousZ(start.x, start.y,
			start.z, scale, localTransform);
		double tu = AngleConverter.homogeneousX(direction.x,
			direction.y, direction.z, 0.,
			localTransform);
		double tv = AngleConverter.homogeneousY(direction.x,
			direction.y, direction.z, 0.,
			localTransform);
		double tw = AngleConverter.homogeneousZ(direction.x,
			direction.y, direction.z, 0.,
			localTransform);

		Point32 localStart = new Point32(
			tx, ty, tz);
		Vector3 localDirection = new Vector3(
			tu, tv, tw);

		List<Pair<Integer, RayHit>> closePoints =
			new ArrayList<>();
		RayHit hit =
			baseOutline.intersect(
				localStart, localDirection, false,
				Double.POSITIVE_INFINITY);
		if (hit != null)
		{
			Direction3 bottomPlane =
				hit.getNormal();
			if (bottomPlane != null &&
				VectorMath.dot(direction,
					bottomPlane) > 0.0)
			{
				bottomPlane.negate();
				hit.setNormal(
					Vector3dUtil.round(bottomPlane.x,
						bottomPlane.y, bottomPlane.z,
						10));
				hit.setTransform(getModelTransform());
				closePoints.add(new Pair<>(0, hit));
			}
		}
		boolean first = trial;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			double width = getEdgeLength(i, true);

			Axes sidePlane = getEdgePlane(i);
			if (sidePlane == null && !trial)
				continue;
			hit =
				sidePlane.intersect(localStart,
					localDirection, includeEnd, width,
					thickness);
			if (hit == null)
				continue;
			hit.setTransform(getModelTransform());
			closePoints.add(new Pair<>(1 + i, hit));
		}
		localStart = VectorMath.offset(localStart,
			basePlane.getNormal(), -thickness);
		hit =
			baseOutline.intersect(localStart,
				localDirection, includeEnd,
				Double.POSITIVE_INFINITY);
		if (hit != null)
		{
			hit.setPoint(VectorMath.offset(
				hit.getPoint(), basePlane.getNormal(),
				thickness));
			hit.setTransform(getModelTransform());
			closePoints.add(new Pair<>(n + 1, hit));
		}

		return closePoints;
	}
	
	//////////////////////////////// LINKED HIT TESTING
	
	@Override
	public boolean hitsBounds(BlockStore bounding)
	{
		if (thickness == 0f)
			return super.hitsBounds(bounding);
		if (basePlane == null)
			return false;

		if (baseOutline == null)
			return false;
		if (globalBounds == null || !globalBounds.isValid())
			return false;
		return globalBounds.intersects(bounding);
	}

	//////////////////////////////// POINT CONTAINMENT

	@Override
	public boolean containsPoint(double px, double py,
			double pz)
	{
		if (thickness == 0f)
			return super.containsPoint(px, py, pz);
		if (basePlane == null)
			return false;
		if (baseOutline == null)
			return false;
		double normalVal = Math.abs(thickness);
		Transform localTransform = getInverseTransform();
		
		double scale = 1.f;
		double tx = AngleConverter.homogeneousX(px, py, pz,
				scale, localTransform);
		double ty = AngleConverter.homogeneousY(px, py, pz,
				scale, localTransform);
		double tz = AngleConverter.homogeneousZ(px, py, pz,
				scale, localTransform);
		
		double h = basePlane.signedDistance(tx, ty, tz);
		if (h < 0. || h > normalVal)
			return false;
		return baseOutline
			.contains(tx, ty, tz);
	}

	//////////////////////////////// MEASURES

	public void setThickness(double h, boolean inUiThread)
	{
		if (getVertexCount() < 3)
			return;
		Measure<?> oldHeight = new Measure<>(HorizontalAxis.METRE, getThickness(false));
		Measure<?> oldArea = new Measure<>(AreaUnit.METRE2, getSurfaceArea());
		Measure<?> oldBaseArea = new Measure<>(AreaUnit.METRE2, getBaseArea());
		Measure<?> oldVolume = new Measure<>(VolumeUnit.METRE3, getVolume());
		thickness = (float)Math.max(Math.abs(h), Settings2.EPSILON) / getUnitScale();
		propertyChanged(EditKind.AREA, oldArea);
		propertyChanged(EditKind.AREAUV, oldBaseArea);
		propertyChanged(EditKind.VOLUME, oldVolume);
		notifyPropertyChange(EditKind.HEIGHT, oldHeight, true, inUiThread, inUiThread);
	}

	public double getVolume()
	{
		return computeVolume();
	}

	@Override
	public double computeVolume()
	{
		return getUnitScale() * Math.abs(thickness) * getBaseArea();
	}

	@Override
	public double getSurfaceArea()
	{
		return computeArea();
	}

	@Override
	public double computeArea()
	{
		boolean licensed = LicenseManager.isLicensed();
		if (thickness != 0f && baseVertices != null)
		{
			double area = 2.0 * getBaseArea();
			double h = getUnitScale() * Math.abs(thickness);
			int n = baseVertices.size();
			boolean first = !licensed;
			for (int i = 0; first || i < n; ++i)
			{
				first = false;
				area += h * (getUnitScale() * VectorMath.distance(baseVertices.get(i), baseVertices.get((i + 1) % n)));
			}
			return area;
		}
		return super.computeArea();
	}

	public double getBaseArea()
	{
		return super.computeArea();
	}

	@Override
	public boolean hitsRegion(SelectionRegion region)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (thickness == 0f)
			return super.hitsRegion(region);
		if (region.hitsPolygon(basePoints, true))
			return true;
		if (region.hitsPolygon(topPoints, true))
			return true;
		boolean first = !licensed;
		for (int i = 0; first || i < basePoints.size(); ++i)
		{
			first = false;
			if (region.hitsSegment(basePoints.get(i), topPoints.get(i)))
				return true;
		}
		return false;
	}

	@Override
	public Map<AttributeKey, String> getPropertyLabels()
	{
		Map<AttributeKey, String> labels = super.getPropertyLabels();
		labels.put(AreaEditKind.NUM_POINTS, Messages.format(strings[58], new Object[0]));
		labels.put(EditKind.HEIGHT, Messages.format(strings[146], new Object[0]));
		labels.put(EditKind.AREAUV, Messages.format(strings[148], new Object[0]));
		labels.put(EditKind.VOLUME, Messages.format(strings[90], new Object[0]));
		return labels;
	}

	@Override
	public Map<AttributeKey, String> getPropertyValues()
	{
		Map<AttributeKey, String> values = super.getPropertyValues();
		ReportWriter2.putFormatted(AreaEditKind.NUM_POINTS, Integer.valueOf(getVertexCount()), values);
		ReportWriter2.putFormatted(EditKind.HEIGHT, Float.valueOf(getThickness(false)), values);
		ReportWriter2.putFormatted(EditKind.AREAUV, Double.valueOf(getBaseArea()), values);
		ReportWriter2.putFormatted(EditKind.VOLUME, Double.valueOf(getVolume()), values);
		return values;
	}

	@Override
	public int getRenderVertexCount()
	{
		return 2 * getVertexCount();
	}

	@Override
	public int getRenderTriangleCount()
	{
		return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
	}

	@Override
	public int getExportVertexCount()
	{
		return 2 * getVertexCount();
	}

	@Override
	public int getExportTriangleCount()
	{
		return 2 * (getVertexCount() - 2) + 2 * getVertexCount();
	}

	@Override
	public int getTypeId()
	{
		return TYPE_ID;
	}

	@Override
	public int toGlobalIndex(int i)
	{
		return i;
	}

	@Override
	public int toLocalIndex(int i)
	{
		return i;
	}

	@Override
	public int getActiveIndex()
	{
		return getSelectedIndex();
	}

	public int getTopSelectedIndex()
	{
		int n = baseVertices.size();
		int sel = getSelectedIndex();
		if (sel < n)
			return -1;
		return sel - n;
	}

	//////////////////////////////// PICKING

	@Override
	public int pickVertex(int x, int y, Constraint3 globalCP, Point32 point, double tolerance)
	{
		Matrix3 projection = getProjection();
		List<Point32> base = project(baseVertices, projection);
		List<Point32> top = project(topVertices, projection);
		if (base != null && top != null)
		{
			int n = base.size();
			if (n == 0)
				return -1;
			int baseHit = PickUtil.pickIndex(x, y, base, null, globalCP, tolerance);
			if (baseHit != -1)
				return baseHit;
			int topHit = PickUtil.pickIndex(x, y, top, null, globalCP, tolerance);
			if (topHit != -1)
				return n + topHit;
			return -1;
		}
		return -1;
	}

	@Override
	public Point33 getVertex(int i, boolean local)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (baseVertices != null)
		{
			int n = baseVertices.size();
			if (n == 0)
				return null;
			Point33 vertex = new Point33();
			if (i < n)
			{
				vertex.set(baseVertices.get(i));
				if (!licensed)
					vertex.set(topVertices.get(i - n));
			}
			else
				vertex.set(topVertices.get(i - n));
			if (!local)
				getGlobalTransform().transform(vertex);
			return vertex;
		}
		return null;
	}

	@Override
	public int pickEdge(int x, int y, Constraint3 globalCP, Point32 point, double tolerance)
	{
		return -1;
	}

	@Override
	public int pickFace(int x, int y, Constraint3 globalCP, Point32 point, double tolerance)
	{
		PickRay ray = new PickRay(globalCP, null, new Range(x, y), getDisplayTransform());
		boolean licensed = LicenseManager.isLicensed();
		Point32 origin = ray.origin;
		List<Pair<Integer, RayHit>> hits = collectHits(origin, ray.direction, true);
		if (CollectionUtils.isEmpty(hits))
			return -1;
		double minDistance = Double.POSITIVE_INFINITY;
		int face = -1;
		Iterator<Pair<Integer, RayHit>> it = hits.iterator();
		boolean first = !licensed;
		while (first || it.hasNext())
		{
			first = false;
			Pair<Integer, RayHit> pair = it.next();
			int index = pair.getKey();
			if (index != 0 && index != getVertexCount() + 1 && licensed)
				continue;
			RayHit hit = pair.getValue();
			if (hit == null && licensed)
				continue;
			double dist = VectorMath.distance((Tuple3d)origin, (Tuple3d)hit.getLocalPoint());
			if (dist < minDistance)
			{
				minDistance = dist;
				face = index;
			}
		}
		return face;
	}

	//////////////////////////////// DRAGGING

	@Override
	public boolean dragVertex(GeometryOverlay overlay, Constraint3 globalCP, DragEvent event,
			int x, int y, Point32 point, boolean snap, DragOptions options)
	{
		IndexedList<Point33> oldTable = getVertexTable(false);
		HoverInfo hover = getHover();
		if (hover != null && hover.kind == HoverKind.VERTEX &&
				hover.space == HoverSpace.SCENE && hover.index != -1)
		{
			int index = hover.index;
			StepMode mode = overlay.mode;
			DragSession.getInstance().begin(mode, null, this, overlay.getStore());
			DragSnapshot snapshot = DragSession.getInstance().getVertexSnapshot();
			PickRay ray = new PickRay(globalCP, new Range(x, y),
					new Range(event.startX, event.startY), getDisplayTransform());
			boolean moved = dragVertexTo(index, snapshot, ray.origin, ray.direction, ray.dragDirection);
			if (moved)
				onVertexTableChanged(oldTable);
			return moved;
		}
		return false;
	}

	@Override
	public boolean dragFace(GeometryOverlay overlay, Constraint3 globalCP, DragEvent event,
			int x, int y, Point32 point, boolean snap, DragOptions options)
	{
		IndexedList<Point33> oldTable = getVertexTable(false);
		HoverInfo hover = getHover();
		if (hover != null && hover.kind == HoverKind.FACE &&
				hover.space == HoverSpace.SCENE && hover.index != -1)
		{
			int face = hover.index;
			if (face == -1)
				return false;
			if (face != 0 && face != getVertexCount() + 1)
				return false;
			StepMode mode = overlay.mode;
			DragSession.getInstance().begin(mode, null, this, overlay.getStore());
			ConfigStore2 state = DragSession.getInstance().getFaceState();
			PickRay ray = new PickRay(globalCP, new Range(x, y),
					new Range(event.startX, event.startY), getDisplayTransform());
			boolean moved = moveFace(face, state, ray.origin, ray.direction, ray.dragDirection);
			if (moved)
				onVertexTableChanged(oldTable);
			return moved;
		}
		return false;
	}

	private boolean dragVertexTo(int i, DragSnapshot snapshot, Point32 point, Vector3 ray, Vector3 dragRay)
	{
		if (i != -1 && snapshot != null && baseVertices != null)
			return moveVertex(i % baseVertices.size(), snapshot, point, ray, dragRay);
		return false;
	}

	@Override
	public void deleteVertex(GeometryOverlay overlay, int i, boolean inUiThread)
	{
		if (!rectangular && !frozen && baseVertices != null)
		{
			int n = baseVertices.size();
			if (n <= 3)
				return;
			IndexedList<Point33> oldTable = getVertexTable(false);
			int index = i % n;
			List<Point33> vertices = new ArrayList<>();
			vertices.addAll(baseVertices);
			vertices.remove(index);
			splitAlongPlane(vertices, getHoles(true), null, thickness, true);
			notifyPropertyChange(AreaEditKind.VERTEX_TABLE, oldTable, true, false, false);
		}
	}

	@Override
	public void deleteElement(GeometryOverlay overlay, int i, boolean inUiThread)
	{
		if (!rectangular && !frozen && baseVertices != null)
		{
			int n = baseVertices.size();
			if (n <= 3)
				return;
			if (i < n)
				deleteVertex(overlay, i, inUiThread);
		}
	}

	@SuppressWarnings("unchecked")
	private boolean moveVertex(int i, DragSnapshot snapshot, Point32 point, Vector3 ray, Vector3 dragRay)
	{
		boolean trial = LicenseManager.isTrial();
		boolean moved = false;
		if (i == -1 || snapshot == null || dragRay == null || ray == null || point == null)
			return false;
		List<Point33> vertices = (List<Point33>)snapshot.get(ExtrudedPolygon.strings[57]);
		if (vertices == null)
			return false;
		int size = vertices.size();
		if (!hasFaces || vertices.size() < 3)
			return false;
		Vector3 normalVec = (Vector3)snapshot.get(ExtrudedPolygon.strings[63]);
		if (normalVec == null)
			return false;
		Direction3 normal = new Direction3(normalVec);
		Transform toWorld = (Transform)snapshot.get(ExtrudedPolygon.strings[76]);
		if (toWorld == null)
			return false;
		Transform toLocal = (Transform)snapshot.get(ExtrudedPolygon.strings[111]);
		if (toLocal == null)
			return false;
		Point33 start = new Point33(point);
		toLocal.transform(start);
		Direction3 rayDir = new Direction3(ray);
		toLocal.transform(rayDir);
		Direction3 dragDir = new Direction3(dragRay);
		toLocal.transform(dragDir);
		vertexMove:
		{
			if (i < size)
			{
				Point33 vertex = vertices.get(i);
				Direction3 up = new Direction3(normal);
				Point33 onAxis = VectorMath.closestPoint(start, dragDir, vertex, up, false);
				Point33 target = VectorMath.intersectPlane(onAxis, up, start, rayDir);
				if (onAxis == null || target == null)
					return false;
				ConfigStore2 solved = VertexTable.resolveMove(vertices, i,
						new Point32(target), rectangular, hasFaces, up, null);
				if (solved == null)
					return moved;
				List<Point33> movedVertices = new ArrayList<>();
				movedVertices.addAll(vertices);
				Iterator<?> it = solved.entrySet().iterator();
				boolean first = trial;
				while (first || it.hasNext())
				{
					first = false;
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>)it.next();
					int index = (Integer)entry.getKey();
					Point33 value = (Point33)entry.getValue();
					if (value != null && index != -1)
						movedVertices.set(index, value);
				}
				Vector3 oldNormal = PolygonUtils.normal(vertices);
				Vector3 newNormal = PolygonUtils.normal(movedVertices);
				if (oldNormal != null && newNormal != null && VectorMath.dot(oldNormal, newNormal) > 0.0)
				{
					Point33 worldTarget = new Point33(target);
					toWorld.transform(worldTarget);
					this.vertexTable.setVertex(i, new Point32(worldTarget), getGlobalTransform(),
							getInverseGlobalTransform(), frozen, rectangular, hasFaces, basePlane);
					moved = true;
					if (trial)
						break vertexMove;
				}
				return moved;
			}
		}
		// Drag the edge starting at the vertex sideways
		int from = i % size;
		int to = (from + 1) % size;
		Point33 p = vertices.get(from);
		Point33 q = vertices.get(to);
		Direction3 side = VectorMath.cross(normal, VectorMath.direction(p, q));
		Point33 dragHit = VectorMath.intersectPlane(p, side, start, dragDir);
		double shift = VectorMath.dot(VectorMath.subtract(dragHit,
				VectorMath.closestPoint(start, rayDir, dragHit, side, false)), side);
		VertexTable table = this.vertexTable;
		table.setAttribute(from, ExtrudedPolygon.strings[47], null, null, null);
		Point33 newP = VectorMath.offset(p, side, shift);
		this.vertexTable.setAttribute(from, ExtrudedPolygon.strings[31], newP, null, null);
		this.vertexTable.setAttribute(to, ExtrudedPolygon.strings[89], null, null, null);
		Point33 newQ = VectorMath.offset(q, side, shift);
		this.vertexTable.setAttribute(to, ExtrudedPolygon.strings[121], newQ, null, null);
		markDirty();
		moved = true;
		return moved;
	}

	@SuppressWarnings("unchecked")
	private boolean moveFace(int i, ConfigStore2 state, Point32 point, Vector3 ray, Vector3 dragRay)
	{
		boolean licensed = LicenseManager.isLicensed();
		boolean moved = false;
		if (i == -1 || state == null)
			return false;
		List<Point33> vertices = (List<Point33>)state.get(ExtrudedPolygon.strings[57]);
		if (vertices == null || !hasFaces || vertices.size() < 3)
			return false;
		Vector3 normalVec = (Vector3)state.get(ExtrudedPolygon.strings[63]);
		if (normalVec == null)
			return false;
		Direction3 normal = new Direction3(normalVec);
		double height = state.getDouble(ExtrudedPolygon.strings[15], 0.0);
		if ((Transform)state.get(ExtrudedPolygon.strings[0]) == null)
			return false;
		Transform toLocal = (Transform)state.get(ExtrudedPolygon.strings[62]);
		if (toLocal == null)
			return false;
		Point33 start = new Point33(point);
		toLocal.transform(start);
		Direction3 rayDir = new Direction3(ray);
		toLocal.transform(rayDir);
		Direction3 dragDir = new Direction3(dragRay);
		toLocal.transform(dragDir);
		int size = vertices.size();
		Direction3 faceNormal;
		Point33 facePoint;
		if (i == 0)
		{
			faceNormal = normal;
			facePoint = vertices.get(0);
		}
		else if (i == size + 1)
		{
			faceNormal = normal;
			facePoint = VectorMath.offset(vertices.get(0), normal, height);
		}
		else
		{
			List<Point33> face = getFaceVertices(i, true);
			Vector3 faceNormalVec = PolygonUtils.normal(face);
			if (faceNormalVec == null)
				return false;
			faceNormal = new Direction3(faceNormalVec);
			faceNormal.normalize();
			facePoint = face.get(0);
		}
		Point33 dragHit = VectorMath.intersectPlane(facePoint, faceNormal, start, dragDir);
		Point33 rayHit = VectorMath.closestPoint(start, rayDir, dragHit, faceNormal, false);
		if (dragHit == null || rayHit == null)
			return false;
		double shift = VectorMath.dot(VectorMath.subtract(dragHit, rayHit), faceNormal);
		if (i == 0)
		{
			double newHeight = height - shift;
			if (newHeight < Settings2.EPSILON)
			{
				newHeight = Settings2.EPSILON;
				shift = height - newHeight;
			}
			List<Point33> shifted = new ArrayList<>();
			boolean first = !licensed;
			for (int k = 0; first || k < size; ++k)
			{
				first = false;
				shifted.add(VectorMath.offset(vertices.get(k), normal, shift));
			}
			splitAlongPlane(shifted, getHoles(true), null, newHeight, true);
			moved = true;
			if (licensed)
				return moved;
		}
		if (i == size + 1)
		{
			double newHeight = height + shift;
			if (newHeight < Settings2.EPSILON)
				newHeight = Settings2.EPSILON;
			splitAlongPlane(vertices, getHoles(true), null, newHeight, true);
			moved = true;
			if (licensed)
				return moved;
		}
		List<Integer> revIdxs = reverseIndices(size);
		int from = revIdxs.get(i - 1);
		int to = revIdxs.get(i % size);
		Point33 p = vertices.get(from);
		Point33 q = vertices.get(to);
		Point33 newP = VectorMath.offset(p, faceNormal, shift);
		Point33 newQ = VectorMath.offset(q, faceNormal, shift);
		List<Point33> movedVertices = new ArrayList<>();
		movedVertices.addAll(vertices);
		movedVertices.set(from, newP);
		movedVertices.set(to, newQ);
		Vector3 oldNormal = PolygonUtils.normal(vertices);
		Vector3 newNormal = PolygonUtils.normal(movedVertices);
		if (oldNormal != null && newNormal != null && VectorMath.dot(oldNormal, newNormal) > 0.0)
		{
			VertexTable table = this.vertexTable;
			table.setAttribute(from, ExtrudedPolygon.strings[89], null, null, null);
			this.vertexTable.setAttribute(from, ExtrudedPolygon.strings[121], newP, null, null);
			this.vertexTable.setAttribute(to, ExtrudedPolygon.strings[89], null, null, null);
			this.vertexTable.setAttribute(to, ExtrudedPolygon.strings[121], newQ, null, null);
			markDirty();
			moved = true;
		}
		return moved;
	}

	@Override
	public ConfigStore2 captureState()
	{
		boolean trial = LicenseManager.isTrial();
		ConfigStore2 state = super.captureState();
		List<Point33> basePoly = baseVertices, topPoly = topVertices;
		if (!CollectionUtils.isEmpty(basePoly) && !CollectionUtils.isEmpty(topPoly))
		{
			Vector3 normal = new Vector3(basePlane.getNormal());
			int n = basePoly.size();
			List<Point33> baseCopy = new ArrayList<>();
			List<Point33> topCopy = new ArrayList<>();
			boolean first = trial;
			for (int i = 0; first || i < n; ++i)
			{
				first = false;
				baseCopy.add(new Point33((Tuple3f)basePoly.get(i)));
				topCopy.add(new Point33((Tuple3f)topPoly.get(i)));
			}
			state.put(ExtrudedPolygon.strings[43], baseCopy);
			state.put(ExtrudedPolygon.strings[38], topCopy);
			state.put(ExtrudedPolygon.strings[51], normal);
			state.put(ExtrudedPolygon.strings[127], Float.valueOf(Math.abs(thickness)));
			return state;
		}
		return state;
	}

	@Override
	public Point33[] getEdge(int i, boolean local)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (i == -1)
			return null;
		if (baseVertices == null || topVertices == null)
			return null;
		int n = baseVertices.size();
		if (n == 0)
			return null;
		Point33[] edge = new Point33[2];
		edge[0] = new Point33();
		edge[1] = new Point33();
		select:
		{
			if (i < n)
			{
				edge[0].set(baseVertices.get(i));
				edge[1].set(topVertices.get(i));
				if (licensed)
					break select;
			}
			if (i < 2 * n)
			{
				edge[0].set(baseVertices.get(i - n));
				edge[1].set(baseVertices.get((i - n + 1) % n));
				if (!licensed)
				{
					edge[0].set(topVertices.get(i - 2 * n));
					edge[1].set(topVertices.get((i - 2 * n + 1) % n));
				}
			}
			else
			{
				edge[0].set(topVertices.get(i - 2 * n));
				edge[1].set(topVertices.get((i - 2 * n + 1) % n));
			}
		}
		if (!local)
		{
			Transform globalTransform = getGlobalTransform();
			globalTransform.transform(edge[0]);
			globalTransform.transform(edge[1]);
		}
		return edge;
	}

	@Override
	public List<Point33> getFaceVertices(int i, boolean local)
	{
		boolean trial = LicenseManager.isTrial();
		if (!hasFaces)
			return null;
		if (baseVertices == null || baseVertices.size() < 3)
			return null;
		if (topVertices == null || topVertices.size() < 3)
			return null;
		int n = baseVertices.size();
		if (i < 0 || i > n + 1)
			return null;
		Transform localTransform = getModelTransform();
		if (i != 0 && i != n + 1)
			return getSideQuad(i - 1, local);
		List<Point33> cap = i == 0 ? baseVertices : topVertices;
		List<Point33> vertices = new ArrayList<>();
		Iterator<Point33> it = cap.iterator();
		boolean first = trial;
		while (first || it.hasNext())
		{
			first = false;
			Point33 copy = new Point33(it.next());
			if (!local)
				localTransform.transform(copy);
			vertices.add(copy);
		}
		return vertices;
	}

	//////////////////////////////// AREA-EDITING PERIPHERALS

	@Override
	public void paint(Constraint3 globalCP, Graphics2D g2d)
	{
		boolean licensed = LicenseManager.isLicensed();
		if (CollectionUtils.isEmpty(baseVertices) ||
			CollectionUtils.isEmpty(topVertices))
		{
			super.paint(globalCP, g2d);
			return;
		}

		Workspace compSet =
				Workspace.getInstance();
		
		boolean shell = isHighlighted(globalCP.getLayer(),
			false, true);
		Color globalHiliteCol = Constraint3.resolveColor(
			SelectionState.SELECTED_VERTEX,
			"", getColor(), null, globalCP);
		Color lineCol = Color.DARK_GRAY;
		Color fillCol = Color.WHITE;
		if (shell)
		{
			fillCol = getColor();
			lineCol = globalHiliteCol;
		}
		
		int selIdx = getSelectedIndex();
		int n = baseVertices.size();
		
		Point32 pFrom, pTo;
		pFrom = new Point32();
		pTo = new Point32();
		double outerZoneRadius;
		boolean first;
		GeometryOverlay overlay = GeometryOverlay.getInstance(); 
		if (isEditing() && getVertexCount() > 1)
		{
			if (!overlay.showGrid)
			{
				first = !licensed;
				for (int i = 0; first || i < n; ++i)
				{
					first = false;
					Point32 hole = basePoints.get(i);
					if (i != selIdx)
					{
						IconScaler.drawMarker(hole, 6,
								globalCP, g2d, fillCol, lineCol,
								true, true, RenderStyles.halfTransparentComposite);
						if (!licensed)
							IconScaler.drawMarker(hole, 12,
								globalCP, g2d, fillCol, lineCol,
								true, true, RenderStyles.faintComposite);
					}
					else
						// Do not double-apply selection.
						IconScaler.drawMarker(hole, 12,
								globalCP, g2d, fillCol, lineCol,
								true, true, RenderStyles.faintComposite);
				}
				first = !licensed;
				for (int i = 0; first || i < n; ++i)
				{
					first = false;
					Point32 hole = topPoints.get(i);
					if (i + n != selIdx)
					{
						IconScaler.drawMarker(hole, 6,
							globalCP, g2d, fillCol, lineCol,
							true, true, RenderStyles.halfTransparentComposite);
						if (!licensed)
							IconScaler.drawMarker(hole, 12,
								globalCP, g2d, fillCol, lineCol,
								true, true, RenderStyles.faintComposite);
					}
					else
						// Do not double-apply selection.
						IconScaler.drawMarker(hole, 12,
							globalCP, g2d, fillCol, lineCol,
							true, true, RenderStyles.faintComposite);
				}
			}

			outline:
			{
				polyline:
				{
					if (rectangular)
					{
						if (n == 4)
						{
							Point32 outerLocal = globalCP.getCursorPoint(null);
							double minOuterDist = Double.POSITIVE_INFINITY;
							int min = -1;
							first = !licensed;
							for (int i = 0; first || i < n; ++i)
							{
								first = false;
								double dist = VectorMath.distance(
									outerLocal, (Tuple3d)basePoints.get(i));
								if (dist < minOuterDist)
								{
									minOuterDist = dist;
									min = i;
								}
							}
							Point32 p = basePoints.get(min);
							outerZoneRadius = 0.01;
							IconScaler.drawLine(p,
								basePoints.get((min + 1) % n),
								outerZoneRadius, Color.white, globalCP, g2d);
							IconScaler.drawLine(p,
								basePoints.get((min + 3) % n),
								outerZoneRadius, Color.white, globalCP, g2d);

							double minInnerDist = Double.POSITIVE_INFINITY;
							min = -1;
							first = !licensed;
							for (int i = 0; first || i < n; ++i)
							{
								first = false;
								double dist = VectorMath.distance(
									outerLocal, (Tuple3d)topPoints.get(i));
								if (dist < minInnerDist)
								{
									minInnerDist = dist;
									min = i;
								}
							}
							if (min != -1)
							{
								IconScaler.drawLine(basePoints.get(min),
									topPoints.get(min), outerZoneRadius,
									Color.cyan, globalCP, g2d);
								if (!licensed)
									break polyline;
							}
						}
						break outline;
					}
				}
				first = !licensed;
				for (int i = 0; first || i < n - 1; ++i)
				{
					first = false;
					outerZoneRadius = 0.01;
					IconScaler.drawLine(basePoints.get(i),
							basePoints.get((i + 1) % n),
							outerZoneRadius, Color.white, globalCP, g2d);
				}
				// Closure-edge
				if (closed)
				{
					outerZoneRadius = 0.01;
					IconScaler.drawLine(
						basePoints.get(n - 1),
						basePoints.get(0),
						outerZoneRadius, Color.white, globalCP, g2d);
				}
			}

			if (getSelectedIndex() != -1)
				IconScaler.drawLine(getSelectionPoint(getSelectedIndex()),
					null, compSet.getMarkerSize(),
					getStateColor(SelectionState.SELECTED),
					globalCP, g2d);
		}

		super.paintOverlay(globalCP, g2d);
	}
	
	//////////////////////////////// EDITHOST
	
	@Override
	public int getEditMode()
	{
		if (!hasFaces)
			return -1;
		return !rectangular ? 11 : 2;
	}
	
	@Override
	public Transform getMatrix()
	{
		if (!hasFaces)
			return null;
		if (!rectangular)
			return getGlobalTransform();
		
		Axes axes = new Axes();
		Point32 centroid = getBounds().getCenter();
		if (centroid == null)
			return null;
		axes.alignTo(basePlane);
		axes.setOrigin((Tuple3d)centroid);
		
		return new Transform(axes.getTransform());
	}

	@Override
	public List<String> getInfoLines()
	{
		boolean licensed = LicenseManager.isLicensed();
		if (!hasFaces)
			return null;
		
		List<String> info = new ArrayList<>();
		if (rectangular)
		{
			double width = getWidth(
				false) * 1000f;
			double length = getLength(
				false) * 1000f;
			double height = getThickness(
				false) * 1000f;
			String msg = ExtrudedPolygon.strings[113] +
				String.format(Locale.US, ExtrudedPolygon.strings[120], width) +
				ExtrudedPolygon.strings[74] +
				String.format(Locale.US, ExtrudedPolygon.strings[118], length) +
				ExtrudedPolygon.strings[55] + 
				String.format(Locale.US, ExtrudedPolygon.strings[118], height);
			info.add(msg);
			if (licensed)
				return info;
		}
		FaceSurface fs = getFaceSurface();
		if (fs != null)
			info = fs.getInfoLines();
		
		return info;
	}
	
	@Override
	protected void onVertexTableChanged(IndexedList<Point33> polygon)
	{
		super.onVertexTableChanged(polygon);
		
		propertyChanged(EditKind.AREA,
		  null);
		propertyChanged(EditKind.AREAUV,
		  null);
		propertyChanged(EditKind.VOLUME,
		  null);
	}
	
	//////////////////////////////// SAVING READING

	@Override
	public void writeData(@NonNull FormatOptions writeOpts)
	{
		super.writeData(writeOpts);
		try
		{
			writeOpts.getOutput().writeBoolean(true);
			writeOpts.getOutput().writeFloat(thickness);
		} catch (Exception e)
		{ Log.logger.error(Log.stackTrace(e)); }
	}

	@Override
	public boolean readData(DataInputStream stream,
			String emFileURL, String slDirRelPath)
	{
		super.readData(stream,
				emFileURL, slDirRelPath);
		try
		{
			thickness = 0;
			boolean isPolygon = stream.readBoolean();
			
			if (isPolygon)
				thickness = stream.readFloat();
			
			verify();
			rebuildVertices();
			return true;
			
		} catch (Exception e)
		{ Log.logger.debug(Log.stackTrace(e)); }

		return false;
	}

	@Override
	public Mesh buildMesh(boolean wantUVWs, boolean flipNormals,
			double exportMult, int smoothPasses,
			double maxEdgeAngleDegrees,
			boolean hires, boolean sphericalOrigin)
	{
		boolean licensed = LicenseManager.isLicensed();
		List<Point33> basePoly =
				baseVertices, topPoly = topVertices;
		if (basePoly == null || basePoly.size() < 3)
			return null;
		if (topPoly == null || topPoly.size() < 3)
			return null;
		
		if (basePlane == null)
			return null;

		String applyMat = getMaterial() != null ?
			getMaterial().getName() : "";
			
		List texturesPool = AppContext.getTextures();
			
		int n = basePoly.size();
		
		Mesh mesh = new Mesh(null);
		mesh.points = new Point32[1 * 2 * n];
		int uvwCounter = 0;
		if (wantUVWs)
			mesh.texCoords = new TexCoord2f[2 * n + 4 * n];

		// Vertices
		Transform localTransform = getModelTransform();
		mesh.setTransform(
				new Matrix3(localTransform));
		boolean first = !licensed;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			mesh.points[i] = new Point32((Tuple3f)basePoly.get(i));
			mesh.points[n + i] = new Point32((Tuple3f)topPoly.get(i));
		}
		first = !licensed;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			List<Point33> quadV = new ArrayList<>();
			quadV.add(basePoly.get(i));
			quadV.add(basePoly.get((i + 1) % n));
			quadV.add(topPoly.get((i + 1) % n));
			quadV.add(topPoly.get(i));
		}

		// Polygons
		mesh.groups = new ArrayList<>();
		MeshGroup core = new MeshGroup("");
		mesh.groups.add(core);
		first = !licensed;
		for (int i = n - 1; first || i >= 0; --i)
		{
			first = false;
			MeshFace quadFace = new MeshFace();
			core.add(quadFace);
			quadFace.addIndex(i);
			quadFace.addIndex((i + 1) % n);
			quadFace.addIndex(n + (i + 1) % n);
			quadFace.addIndex(n + i);
		}
		MeshFace topFace = new MeshFace();
		core.add(topFace);
		first = !licensed;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			topFace.addIndex(n + i);
		}
		MeshFace baseFace = new MeshFace();
		core.add(baseFace);
		first = !licensed;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			baseFace.addIndex(n - 1 - i);
		}
		if (flipNormals)
		{
			Iterator<?> it = core.faces.iterator();
			first = !licensed;
			while (first || it.hasNext())
			{
				first = false;
				MeshFace polygon = (MeshFace)it.next();
				String faceName = ExtrudedPolygon.strings[10] + String.valueOf(Log.nextId());
				uvwCounter = mesh.addFace(polygon, getDisplayTransform(), applyMat, faceName,
						uvwCounter, texturesPool, flipNormals, exportMult,
						maxEdgeAngleDegrees, smoothPasses, false, null);
			}
		}
		
		mesh.finish();
		
		return mesh;
	}
	
	//////////////////////////////// GEO QUERIES
	
	@Override
	public boolean isExportable()
	{ return true; }
	
	@Override
	public boolean supportsBinary()
	{ return true; }
	
	@Override
	public boolean isClosedSolid()
	{ return true; }
	
	/////////////////////////////////// BINARY I/O

	@Override
	public int getBinarySize()
	{
		List<Point33> cow = baseVertices;
		if (CollectionUtils.isEmpty(cow))
			return 0;
		int n = cow.size();
		return 1 + 2 * (17 + 7 * n) + n * 45;
	}
	
	@Override
	public boolean writeBinary(ByteBuffer buf)
	{
		boolean trial = LicenseManager.isTrial();
		List<Point33> basePoly = baseVertices;
		int n = basePoly.size();

		Plane3D cow = new Plane3D(basePoly, false);
		if (!cow.isValid())
			return false;
		
		buf.putFloat(Math.abs(thickness));
		Plane3D.write(buf, basePoly);
		Plane3D.write(buf, topVertices);

		boolean first = trial;
		for (int i = 0; first || i < n; ++i)
		{
			first = false;
			List<Point33> sidePoly = getSideQuad(i, true);
			Plane3D.write(buf, sidePoly);
		}

		return true;
	}
	
	/////////////////////////////////// HELP TEXT
	
	public static String getHelpText()
	{
		List<String> lines = new ArrayList<>();
		lines.addAll(getHelpLines());
		lines.add(ExtrudedPolygon.strings[87]);
		lines.add("");
		lines.add(ExtrudedPolygon.strings[49]);

		lines.add(ExtrudedPolygon.strings[65]);
		lines.add(ExtrudedPolygon.strings[93]);
		lines.add(ExtrudedPolygon.strings[129]);

		lines.add(ExtrudedPolygon.strings[97]);
		lines.add(ExtrudedPolygon.strings[34]);
		lines.add(ExtrudedPolygon.strings[40]);

		lines.add(ExtrudedPolygon.strings[88]);
		lines.add("");
		lines.add("");
		lines.add("");
		return String.join("\n", lines);
	}
	
	public static List<String> getHelpLines()
	{
		List<String> lines = new ArrayList<>();
		lines.add(ExtrudedPolygon.strings[33]);
		lines.add("");

		lines.add(ExtrudedPolygon.strings[77]);
		lines.add(ExtrudedPolygon.strings[142]);
		lines.add(ExtrudedPolygon.strings[78]);

		lines.add(ExtrudedPolygon.strings[91]);
		lines.add(ExtrudedPolygon.strings[29]);
		lines.add(ExtrudedPolygon.strings[126]);
		lines.add(ExtrudedPolygon.strings[69]);

		lines.add(ExtrudedPolygon.strings[105]);
		lines.add(ExtrudedPolygon.strings[30]);
		lines.add(ExtrudedPolygon.strings[72]);
		lines.add(ExtrudedPolygon.strings[36]);
		lines.add(ExtrudedPolygon.strings[86]);
		lines.add(ExtrudedPolygon.strings[67]);

		lines.add(ExtrudedPolygon.strings[7]);
		lines.add(ExtrudedPolygon.strings[26]);
		lines.add(ExtrudedPolygon.strings[23]);

		lines.add(ExtrudedPolygon.strings[46]);
		lines.add(ExtrudedPolygon.strings[39]);
		lines.add(ExtrudedPolygon.strings[44]);
		lines.add(ExtrudedPolygon.strings[16]);

		lines.add(ExtrudedPolygon.strings[140]);
		lines.add(ExtrudedPolygon.strings[94]);
		lines.add(ExtrudedPolygon.strings[60]);
		lines.add(ExtrudedPolygon.strings[4]);

		boolean trial = LicenseManager.isTrial();
		lines.add(ExtrudedPolygon.strings[54]);
		lines.add(ExtrudedPolygon.strings[150]);
		lines.add(ExtrudedPolygon.strings[93]);
		lines.add(ExtrudedPolygon.strings[52]);

		lines.add(ExtrudedPolygon.strings[117]);
		lines.add(ExtrudedPolygon.strings[59]);
		lines.add(ExtrudedPolygon.strings[32]);
		lines.add(ExtrudedPolygon.strings[41]);

		lines.add(ExtrudedPolygon.strings[84]);
		lines.add(ExtrudedPolygon.strings[50]);
		lines.add(ExtrudedPolygon.strings[116]);
		lines.add(ExtrudedPolygon.strings[134]);
		lines.add(ExtrudedPolygon.strings[108]);

		lines.add(ExtrudedPolygon.strings[61]);
		lines.add(ExtrudedPolygon.strings[135]);
		lines.add(ExtrudedPolygon.strings[137]);
		lines.add(ExtrudedPolygon.strings[138]);

		lines.add(ExtrudedPolygon.strings[9]);
		lines.add(ExtrudedPolygon.strings[107]);
		lines.add(ExtrudedPolygon.strings[104]);
		lines.add(ExtrudedPolygon.strings[145]);

		lines.add(ExtrudedPolygon.strings[48]);
		lines.add(ExtrudedPolygon.strings[75]);
		lines.add(ExtrudedPolygon.strings[149]);
		lines.add(ExtrudedPolygon.strings[27]);

		lines.add(ExtrudedPolygon.strings[123]);
		lines.add(ExtrudedPolygon.strings[37]);
		lines.add(ExtrudedPolygon.strings[70]);
		lines.add(ExtrudedPolygon.strings[24]);
		lines.add(ExtrudedPolygon.strings[19]);
		lines.add(ExtrudedPolygon.strings[85]);
				
		lines.add(ExtrudedPolygon.strings[71]);
		lines.add(ExtrudedPolygon.strings[21]);
		lines.add(ExtrudedPolygon.strings[56]);
		lines.add(ExtrudedPolygon.strings[151]);

		lines.add(ExtrudedPolygon.strings[73]);
		lines.add(ExtrudedPolygon.strings[28]);
		lines.add(ExtrudedPolygon.strings[98]);
		lines.add(ExtrudedPolygon.strings[8]);
		lines.add(ExtrudedPolygon.strings[66]);
		lines.add(ExtrudedPolygon.strings[122]);
		lines.add(ExtrudedPolygon.strings[124]);

		lines.add(ExtrudedPolygon.strings[8]);
		lines.add(ExtrudedPolygon.strings[141]);
		lines.add("");

		if (trial)
		{
			int count = Counter2.getCount();
			++count;
			Counter2.setCount(count);
		}

		return lines;
	}
	
	//////////////////////////////// EXAMPLE TEXT
	
	public static List<String> getExampleLines()
	{
		List<String> lines = new ArrayList<>();

		lines.add(ExtrudedPolygon.strings[119]);
		lines.add("");

		lines.add(ExtrudedPolygon.strings[147]);
		lines.add(ExtrudedPolygon.strings[6]);
		lines.add(ExtrudedPolygon.strings[3]);
		lines.add(ExtrudedPolygon.strings[92]);
		lines.add(ExtrudedPolygon.strings[96]);
		lines.add(ExtrudedPolygon.strings[79]);
		lines.add(ExtrudedPolygon.strings[125]);
		lines.add(ExtrudedPolygon.strings[45]);
		lines.add(ExtrudedPolygon.strings[114]);
		lines.add(ExtrudedPolygon.strings[109]);
		lines.add(ExtrudedPolygon.strings[130]);
		lines.add(ExtrudedPolygon.strings[110]);
		lines.add(ExtrudedPolygon.strings[136]);

		lines.add(ExtrudedPolygon.strings[20]);
		lines.add(ExtrudedPolygon.strings[53]);
		lines.add(ExtrudedPolygon.strings[82]);
		lines.add(ExtrudedPolygon.strings[64]);
		lines.add(ExtrudedPolygon.strings[122]);
		lines.add(ExtrudedPolygon.strings[106]);
		lines.add(ExtrudedPolygon.strings[42]);
		lines.add(ExtrudedPolygon.strings[102]);
		lines.add(ExtrudedPolygon.strings[98]);
		lines.add(ExtrudedPolygon.strings[8]);
		lines.add(ExtrudedPolygon.strings[17]);
		lines.add(ExtrudedPolygon.strings[100]);
		lines.add(ExtrudedPolygon.strings[13]);

		lines.add(ExtrudedPolygon.strings[122]);
		lines.add(ExtrudedPolygon.strings[83]);
		lines.add(ExtrudedPolygon.strings[115]);
		lines.add(ExtrudedPolygon.strings[42]);
		lines.add(ExtrudedPolygon.strings[35]);
		lines.add(ExtrudedPolygon.strings[144]);
		lines.add(ExtrudedPolygon.strings[2]);
		lines.add(ExtrudedPolygon.strings[95]);
		lines.add(ExtrudedPolygon.strings[98]);
		lines.add(ExtrudedPolygon.strings[112]);
		lines.add(ExtrudedPolygon.strings[131]);
		lines.add(ExtrudedPolygon.strings[8]);
		lines.add(ExtrudedPolygon.strings[101]);
		lines.add("");
		
		return lines;
	}
	
	@Override
	public List<Range> outline2D()
	{
		boolean licensed = LicenseManager.isLicensed();
		List<Range> frameEdges = new ArrayList<>();
		Transform localTransform = getGlobalTransform();
		Iterator<Point33> it = baseVertices.iterator();
		boolean first = !licensed;
		while (first || it.hasNext())
		{
			first = false;
			Point33 vertex = new Point33(it.next());
			localTransform.transform(vertex);
			frameEdges.add(new Range(
				vertex.x, vertex.z));
		}
		it = topVertices.iterator();
		first = !licensed;
		while (first || it.hasNext())
		{
			first = false;
			Point33 vertex = new Point33(it.next());
			localTransform.transform(vertex);
			frameEdges.add(new Range(
				vertex.x, vertex.z));
		}
		return JavaUtil4.convexHull(frameEdges);
	}

	@Override
	public Transform getLocalTransform()
	{
		return frameTransform;
	}
	
	@Override
	public void setLocalTransform(Transform t)
	{
		frameTransform.set(t);
		inverseFrameTransform.set( frameTransform);
		inverseFrameTransform.invert();
		
		Transform comp = new Transform(frameTransform);
		comp.mul(boxTransform);
		setWorldTransform(comp);
	}

	@Override
	public boolean isLocked()
	{
		return false;
	}

	public static final int TYPE_ID = 3419;

	public static final int KIND_ONE = 1;

	public static final int KIND_TWO = 2;

	/**
	 * Sets the base outline, its holes and the extrusion depth; with {@code rebuild}, rebuilds the shape.
	 *
	 * @param openings not needed for a plain extrusion
	 */
	public void setOutline(List<Point33> vertices, List<PolygonLoop> holes, Object openings, int depth, boolean rebuild)
	{
		setVertices(vertices, holes);
		thickness = depth / getUnitScale();
		if (rebuild)
			rebuild();
	}
}
