package app.matching;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;

import gfx.Matrix3;
import unnamed.AngleConverter;
import unnamed.CollectionUtils;
import unnamed.ImageUtil;
import unnamed.KeyedLineStore;
import unnamed.Log;
import unnamed.FrameLoader;
import unnamed.ImageFormat;
import unnamed.Callback;

public class ImageMatcher {
	
	private static final String[] STRINGS;
	
	static {
		// Decodes the packed string table; each entry is preceded by its length
		String[] table = new String[31];
		int count = 0;
		String[] packed = { "\u0016\u00015uh\u00145bb\u001a,\u0018\u00101\u0005>*0F\\rL>'1\u001ad}\u0015\u0006|bnd}\u0015u\u001a;\u0018\u0011\u0007\u001f4(;V@.\u0006Y/'2VK\tL>'1l\u001d>\u000c9\u000e\u001f0'+PPk[}5<RV.\u0006y/'2V\u0018\rl>'3V\u0018~P.#\u007fq\u0018\u0006y/'2V\u0018\nY/'2Vg+\u000fh\"\rl>'3V\u0018~P.#\u007fr\u0018\n\u001f/#,Z\\{^1f", "\u0016NQL%#\u0006,SE\u0005,0\u0006*U\u0006\u0005\t5HO@:l\u0000=S\u0007eNRA,:T\u0002\u007f\u0007\u00136D]K\u0016gDvC\u0013C;#\u0019 \tDH%\n\u007f\u0007RJi/\u00151DT\u0002\u007f\u0007\u000eeJ]Q**\u0011!\u0007OF(,T\u000beSND'1\u0012*UQ\u0005\u0007eDTJ;&T\u00136D]K\u0016gDvC\u0013C;#\u0019 \tDH%\u00c5m{X\u000e`\u001e\u0007n\u000fg\u0008brY|\tY`\u0014i]\u0019T\u0017\r\u0012o_u\n\u0005\u000b,\u0007)n\u000e`Vbj/h\u000c\u000c\u0008pl\u0011\u0000z\u0017\u000c\u00151_m|\u0011\u000eyoMkByxbk(6\u000c\u0014~diDh\u001e\u0012@\u000c\u001f_l{O\u000ea\u0019Yn\u0017\u0011\u001cg'1\u0018\u000c\u0015y:i\\\u001e\n\u0017\u0015d{Z ba\u000e`\u001e\u0007n\u000fg\u0008brY|\tY`\u0014i]\u0019T\u0017\r\u0012o_u\n\u0005\u000b,\u0007)n\u000e`Vbj/h\u000c\u000c\u0008pl\u0011\u0000z\u0017\u000c\u00151_m|\u0011\u000eyoMkByxbk(6\u000c\u0014~diDh\u001e\u0012@\u000c\u001f_l\u0002H-\u0010eDTJ;&T!NOQ(,\u0017 \u0007\neUYV &\u0001$K\u001c\u0001m\u000f\u0011UUD'%\u0001)FHL&,Ne\u0006\u0003U]H,b\u0006\u0003U]H,b\u0004!FHD" };
		char[] firstLengths = { ')', '\u0012' };
		int[] keys = { 7, 125 };
		int[] mask = { 56, 90, 65, 88, 52, 63, 9 };
		for (int part = 0; part < packed.length; part++) {
			String data = packed[part];
			int length = data.length();
			char entryLength = firstLengths[part];
			int pos = -1;
			while (true) {
				pos++;
				char[] chars = data.substring(pos, pos + entryLength).toCharArray();
				int k = 0;
				do {
					chars[k] = (char) (chars[k] ^ (keys[part] ^ mask[k % 7]));
					k++;
				} while (k < chars.length);
				table[count++] = new String(chars).intern();
				pos += entryLength;
				if (pos >= length) {
					break;
				}
				entryLength = data.charAt(pos);
			}
		}
		STRINGS = table;
	}
	
	public static void runMatching() {
		
		ImageUtil.init();
		
		Map<Integer, Pose> poses = loadPoses(Paths.get(STRINGS[12]));
		if (CollectionUtils.isEmpty(poses)) {
			return;
		}
		
		List<Integer> keys = new ArrayList<>(poses.keySet());
		Collections.shuffle(keys, new Random(0));
		
		Path dataRootDir = Paths.get(STRINGS[30]);
		String dataDirPat = STRINGS[3];
		Path frameDir = Paths.get(STRINGS[2]);
		String frameName = STRINGS[8] + ImageFormat.JPG.extension();
		
		MatOfFloat dist = new MatOfFloat(0.054477718f, 0.023057126f, -0.021910382f, 0.0056422194f); 
		Mat mat = new Mat(3, 3, CvType.CV_32FC1);
		mat.put(0, 0, new float[] { 847f, 0f, 959.5f, 0f, 847f, 719.5f, 0f, 0f, 1f });
		CameraModel cam = new CameraModel(mat, dist, CameraType.FISHEYE);
		
		int[] dKs = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };
		float[] scs = new float[] { 1f, 2f, 4f };
		
		FeatureType t = FeatureType.SIFT;
		Feature2D f = MatchUtil.createFeature(t);
		DescriptorMatcher m = MatchUtil.createMatcher(t);
		
		Correspondence corr;
		Correspondence corrA;
		Correspondence corrB;
		
		// First loop
		List<Correspondence> srcCorrs = new ArrayList<>();
		List<Correspondence> dstCorrs = new ArrayList<>();
		Set<Integer> triIds = null;
		Path p;
		int id;
		int sz;
		for (int i : keys) {
			corr = MatchUtil.matchFrame(dataRootDir, dataDirPat, dKs, f, m, MatchUtil.loadFrame(frameDir, String.format(frameName, i), i), cam, scs);
			
			p = dataRootDir.resolve(String.format(STRINGS[21], corr.getId()));
			FrameLoader frameLoader = new FrameLoader(p);
			frameLoader.load((KeyedLineStore) null, (Callback) null, (Map) null);
			
			if (corr.isValid(5, -1) == false) {
				Log.logger.info(STRINGS[29] + i + STRINGS[16]);
			} else {
				Matrix3 hIToS = frameLoader.getTransform();
				Matrix3 hSToI = corr.toMatrix();
				Matrix3 hIToI = AngleConverter.combine(new Matrix3[] { hIToS, AngleConverter.invert(hSToI) });
				
				Matrix3 h1 = poses.get(i).matrix();
				Matrix3 h2 = new Correspondence(h1).toMatrix();
				Matrix3 sim3 = AngleConverter.combine(new Matrix3[] { hIToI, AngleConverter.invert(h2) });
				
				Log.logger.info(STRINGS[28] + i + STRINGS[4] + corr.getId() + STRINGS[1] + corr.getIndex() + STRINGS[19] + sim3.toString());
				
				corrA = new Correspondence(hIToI);
				corrA.setId(i);
				corrA.setIndex(corr.getIndex());
				
				corrB = new Correspondence(sim3);
				corrB.setId(i);
				corrB.setIndex(corr.getIndex());
				
				srcCorrs.add(corrA);
				dstCorrs.add(corrB);
			}
			
			sz = srcCorrs.size();
			if (sz >= 5) {
				MatchResult matchRes = MatchUtil.evaluate(dstCorrs, 5);
				Log.logger.info(STRINGS[11] + matchRes.error);
				if (matchRes.error < 0.6) {
					triIds = matchRes.inlierIds;
					break;
				}
			}
		}
		if (triIds == null) {
			return;
		}
		
		// Prepare selected correspondences
		List<Correspondence> selSrcCorrs = new ArrayList<>();
		List<Correspondence> selDstCorrs = new ArrayList<>();
		for (int i = 0; i < dstCorrs.size(); i++) {
			if (triIds.contains(dstCorrs.get(i).getId()) == false) {
				continue;
			}
			
			selSrcCorrs.add(srcCorrs.get(i));
			selDstCorrs.add(dstCorrs.get(i));
		}
		
		// Pick two reference correspondences
		int[] tri = MatchUtil.selectPair(selDstCorrs);
		
		id = selDstCorrs.get(tri[0]).getId();
		int idA = selDstCorrs.get(tri[1]).getId();
		
		corrA = selSrcCorrs.get(tri[0]);
		corrB = selSrcCorrs.get(tri[1]);
		
		// Reference poses of the two picked ids
		Correspondence poseA = new Correspondence(poses.get(id).matrix());
		Correspondence poseB = new Correspondence(poses.get(idA).matrix());

		// Compute scale
		double mSWS = MatchUtil.baseline(poseA, poseB, -1);
		double tSWS = MatchUtil.baseline(corrA, corrB, -1);
		double scale = tSWS / mSWS;

		Matrix3 last = new Matrix3(new double[] { scale, 0f, 0f, 0f, 0f, scale, 0f, 0f, 0f, 0f, scale, 0f, 0f, 0f, 0f, 1f });
		Matrix3 h1A = corrA.toMatrix();
		Matrix3 h1B = corrB.toMatrix();
		Matrix3 h2A = poseA.toMatrix();
		Matrix3 h2B = poseB.toMatrix();

		Matrix3 hIToSA = AngleConverter.combine(new Matrix3[] { h1A, last, AngleConverter.invert(h2A) });
		Matrix3 hIToSB = AngleConverter.combine(new Matrix3[] { h1B, last, AngleConverter.invert(h2B) });

		Matrix3 hAToB = Correspondence.relative(hIToSA, hIToSB);

		Correspondence sim3A = new Correspondence(hIToSA);
		Correspondence sim3B = new Correspondence(hIToSB);
		Correspondence triCorr = new Correspondence(hAToB);

		Log.logger.info(STRINGS[9] + id + STRINGS[14] + sim3A.summary());
		Log.logger.info(STRINGS[6] + idA + STRINGS[17] + sim3B.summary());
		Log.logger.info(STRINGS[27] + triCorr.summary());
		
		// Reevaluate images
		double r2, chordDist;
		for (int i : poses.keySet()) {
			corr = MatchUtil.matchFrame(dataRootDir, dataDirPat, dKs, f, m, MatchUtil.loadFrame(frameDir, String.format(frameName, i), i), cam, scs);

			p = dataRootDir.resolve(String.format(STRINGS[15], corr.getId()));
			FrameLoader frameLoader = new FrameLoader(p);
			frameLoader.load((KeyedLineStore) null, (Callback) null, (Map) null);

			if (corr.isValid(5, -1) == false) {
				// Not enough correspondences: log placeholder values
				Log.logger.info(STRINGS[5] + i + STRINGS[18] + corr.getId() + STRINGS[13] + corr.getIndex() + STRINGS[25] + 999999 + STRINGS[20] + 999999);
			} else {
				Matrix3 hSToI = corr.toMatrix();
				Matrix3 hIToS = frameLoader.getTransform();
				Matrix3 hIToI = AngleConverter.combine(new Matrix3[] { hIToS, AngleConverter.invert(hSToI) });

				h1A = hIToI;
				h2A = new Correspondence(poses.get(i).matrix()).toMatrix();
				hIToSA = AngleConverter.combine(new Matrix3[] { hAToB, h2A, AngleConverter.invert(last) });
				
				r2 = MatchUtil.residual(h1A, hIToSA);
				chordDist = MatchUtil.chordDistance(h1A, hIToSA);
				
				Log.logger.info(STRINGS[7] + i + STRINGS[18] + corr.getId() + STRINGS[13] + corr.getIndex() + STRINGS[10] + r2 + STRINGS[24] + chordDist);
			}
		}
	}
	
	private static Map<Integer, Pose> loadPoses(Path p) {
		Map<Integer, Pose> map = new TreeMap<>();
		Matcher m;
		String content;
		try {
			content = new String(Files.readAllBytes(p));
		} catch (IOException e) {
			Log.logger.error(Log.stackTrace(e));
			return null;
		}
		content = content.replace(STRINGS[23], "\n");
		
		m = Pattern.compile(STRINGS[22]).matcher(content);
		while (m.find()) {
			int idFrame = Integer.parseInt(m.group(1));
			double[] R = new double[9];
			for (int i = 0; i < R.length; i++) {
				R[i] = Double.parseDouble(m.group(i + 2));
			}
			double[] T = new double[3];
			for (int i = 0; i < T.length; i++) {
				T[i] = Double.parseDouble(m.group(i + 11));
			}
			
			Matcher b = Pattern.compile(STRINGS[26] + idFrame + STRINGS[0]).matcher(content);
			b.find();
			int idCloud = Integer.parseInt(b.group(2));
			Pose pose = new Pose(idFrame, idCloud, R, T);
			map.put(idCloud, pose);
		}
		
		return map;
	}

}
