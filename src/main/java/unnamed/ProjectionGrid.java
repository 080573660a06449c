/*
 * Builds a wrapped grid of GridPoint values from the scan arrays xs and ys, then reads points back
 * through it. The constructor maps each cell to coordinates with colToX and rowToX and asks
 * createCell for a point there. It raises the row offset until every cell gets a point, or until
 * offset reaches rows - 1, where empty cells are kept as null. sample interpolates between the
 * four cells around a coordinate, using the same offset. smoothCells pulls outlying x values in
 * each row toward that row's most common x.
 */
package unnamed;

import gfx.GridPoint;

// 改变投影之后的格角点
public class ProjectionGrid {

	public GridPoint[][] getCells() {
		return cells;
	}
	
	// 将纵坐标换算为行号（按周期取模）
	public float toRow(float y0) {		
		// Applies the constructor's offset, undoes one negative wrap, then takes the remainder.
		// For example, period 100, rows 8, offset 10 and y0 95 give 105 % 100 = 5, which is row
		// 0.4.
		if ((y0 += offset) < 0) y0 += period; 
		return (y0 % period) * rows / period;
	}
	
	public float toCol(float x0) { return x0 * cols / scale; }		
	
	// 根据 yy = y * period / rows - offset 得出y0
	public float rowToX(float r) { 
		
		// Inverse of toRow: row r maps to r * period / rows - offset, brought back into [0,
		// period).
		float f = r * period / rows - offset;
		if (f < 0) f += period;
		return f % period;
	}
	
	public float colToX(float c) { return c * scale / cols; }
	
	public ProjectionGrid( 
			int cols,
			int period,
			int scale,
			int span,
			int margin,
			int spacing,
			int[] ys,
			int[] xs,
			int minPattern,
			double angle) 
	{
		this.cols = cols;
		rows = 2 * this.cols;
		cells = new GridPoint[rows][this.cols];
		
		this.period = period;
		this.scale = scale;
		this.span = span;
		this.margin = margin;
		this.spacing = spacing;
		
		// 逐个尝试偏移量，直到所有格点都有效
		for(int done = offset = 0; done == 0; )	{
			
			boolean valid = true;
			// On the last offset of a row cycle, null cells are accepted, so the search ends by
			// offset rows - 1 at the latest.
			boolean wrap = ((offset + 1) % rows == 0);
			
			for (int r=0; valid && r<rows; r++) {
				for (int c=0; valid && c<this.cols; c++) {						
					int x0 = (int) colToX(c);
					int y0 = (int) rowToX(r); 
					GridPoint o = createCell(x0, y0, margin, spacing, period, scale, span, ys, xs, minPattern, angle);
					if (o != null || wrap) {
						cells[r][c] = o;
					} else {
						valid = false;
					}
				}					
			}
			
			if (valid) {										
				done = 1;
			} else {
				offset++;
			}
		}				
	}


	private int rows;
	private int cols;
	private GridPoint[][] cells = null;
	
	/**
	 * Row shift shared by toRow and rowToX. It is fixed once the constructor's search ends.
	 */
	private int offset = 0;
	private int period, scale, span; 			// scale为原始坐标系长度，span为平均跨距 
	private int margin;
	private int spacing;
	
	static public GridPoint createCell(
			int x0, int y0, // x0、y0分别为误差点的横纵坐标
			int margin, int spacing,
			int period, int scale, int span,
			int[] ys, int[] xs, 
			int min, double min_angle) 
	{
		/* spacing为单个分割窗口在纵向上的长度，margin为窗口在横向的长度 */
		
		boolean left = false, right = false;
		
		int gapL = 0, gapR = 0;
		int peak = 100;		/* MAGIC NUMBER */
		
		
		// xs stores entry (x, y) at x * period + y, and -1 means no match. The right search checks
		// x0+1 up to span-1; the left search checks x0-1 down to peak.
		if (x0 < span - 1) {		
			/* 如果x0<span-1，从x0向右搜寻，找到最近的匹配点 */
			for (int i=1; i<span-x0; i++) {
				if (xs[(x0+i) * period + y0] != -1) { /* FOUND */
					gapR = i;
					right = true;
					break;
				}
			}
		}
		
		if (x0 > peak)  {
			for (int i=1; i<=x0 - peak; i++) {				
				if (xs[(x0-i) * period + y0] != -1) 
				{	/* FOUND */
					gapL = i;
					left = true;
					break;
				}
			}
		}
		
		// 若两侧找不到有效扫描结果，则为无效点
		if (!right && !left) {		/* PROJECTION INVALID, pattern at 'First' not found */
			int t = xs[x0 * period + y0];
			return null;
		}
		
		
		int fx = -1, fy = -1;
		boolean close = false;
		
		if (right && left) {	
			/* 把误差的区域划分为 右、左，按照中线划分 */
			float xR = (float) xs[(x0+gapR) * period + y0];
			float yR = (float) ys[(x0+gapR) * period + y0];
			
			float xL = (float) xs[(x0-gapL) * period + y0];
			float yL = (float) ys[(x0-gapL) * period + y0];
			
			// Each side is weighted by the other side's gap, so the nearer match counts more. With
			// gapL 1, gapR 3, yL 10 and yR 30, yF = (30 + 30) / 4 = 15.
			float yF = (yL * gapR + yR * gapL) / (float)(gapL + gapR);
			
			// 左右两部分，相应的块有可能位于Period的左右，因此个数需进行比较，最大值为Period
			// 若相差极大，则需要具体的块进行微调
			if (Math.abs(xR - xL) > 0.5 * margin)  {
				if (xL < xR) xL += margin; else xR += margin;
			}

			float xF = (xL * gapR + xR * gapL) / (float)(gapL + gapR);			
			
			fx = Math.round(xF); fy = Math.round(yF);
			
			// fx is wrapped once into [0, margin), while fy is clamped to [0, spacing - 1].
			if (fx < 0) { fx += margin; }
			if (fx >= margin) { fx -= margin; }
			if (fy < 0) { fy = 0; }
			if (fy >= spacing) { fy = spacing - 1; }							
			
			// gapL、gapR为扫描得到的长度，两者都不超过min时做标记
			if (gapR <= min && gapL <= min) {
				close = true;
			}
			
		} else {
			float xF = 0, yF = 0;
			if (right) {
				/* col会超过0 ，这表明超出了扫描范围*/
				xF = (float) xs[(x0+gapR) * period + y0];
				// With only a right match, y scales linearly from 0 at x 0 to the match's y at x0
				// + gapR.
				yF = (float) ys[(x0+gapR) * period + y0] * x0 / (float)(x0 + gapR);
				
			} else /* left */ {
				/* rows会超过边界 */
				xF = (float) xs[(x0-gapL) * period + y0];
				
				// With only a left match, y runs linearly from the match's y to spacing at x =
				// span. The zero test guards the division.
				if (gapL + span - x0 == 0) {
					yF = (float) spacing * x0 / (float)span;
				} else {
					yF = (float)(span - x0)/(float)(gapL + span - x0) * ys[(x0-gapL) * period + y0] + (float)gapL/(float)(gapL + span - x0) * (float)spacing;
				}															
			}
			
			fx = Math.round(xF); fy = Math.round(yF);							
		}
		
		
		GridPoint o = new GridPoint(fx, fy, close ? 1 : 0);
		return o;
	}
	
	public GridPoint sample(int x, int y) {
		
		float yy = toRow((float) y);	 
		float xx = toCol((float) x);
		
		int r = (int) yy;
		int c = (int) xx;
						
		// Columns need a right neighbour, while rows wrap so the last row pairs with row 0.
		if (c+1 >= cols) return null; 
		
		int r1 = (r+1) % rows;
		
		GridPoint pLT = this.cells[r][c];
		GridPoint pLB = this.cells[r1][c];
		GridPoint pRT = this.cells[r][c+1];
		GridPoint pRB = this.cells[r1][c+1];
		
		if (pLT == null || pRT == null || pLB == null || pRB == null) {
			return null;
		} else {
			
			// alpha weights the lower row r1 when blending y; beta weights the right column when
			// blending x.
			float alpha = yy - r;
			float beta = xx - c;

			float y1 = pLB.y + beta * (pRB.y - pLB.y), y2 = pLT.y + beta * (pRT.y - pLT.y);									
			float x1 = pLT.x, x2 = pLB.x, x3 = pRT.x, x4 = pRB.x;
			
			// 判断是否存在左右相反的情况
			boolean left = x1 < x2;
			boolean right = x3 < x4;
			
			float ct = Math.abs(x1 - x3);
			float cb = Math.abs(x2 - x4);
			
			float maxShift = 20;  // 允许的最大横向差值
			
			if (left && right) {
				x1 += margin; x3 += margin; // assign all to right
			} else {
				if (left) {
					if (cb < ct) x1 += margin; else  x2 -= margin;					
				} 
				if (right) {									
					if (cb < ct) x3 += margin; else x4 -= margin;		
				}
			}						
			
			float dt = x1 - x3;
			float db = x2 - x4;
			float dl = x1 - x2;
			float dr = x3 - x4;
			
			// If the top or bottom corners still differ by more than maxShift, the corner in the
			// column with the larger vertical difference takes its row neighbour's x. The top pair
			// is checked first.
			if (Math.abs(dt) > maxShift) {
				if (Math.abs(dl) > Math.abs(dr)) 
					x1 = x3; /* shift scanline up */ 
				else
					x3 = x1; /* shift scanline up */					
			} else if (Math.abs(db) > maxShift) {
				if (Math.abs(dl) > Math.abs(dr)) 					
					x2 = x4; /* shift scanline down */ 
				else {
					x4 = x2; /* shift scanline down */					
				}
			}						
			
			
			float t = x1 + alpha * (x2-x1);
			float b = x3 + alpha * (x4-x3); 
			return new GridPoint((int)(beta * b + (1.0F - beta) * t), 
					(int)(alpha * y1 + (1.0F - alpha) * y2), 0); 
		}
	}
	
	
	// 对每行的x值进行修正，统一对齐到该行出现次数最多的值
	public void smoothCells(final int period) {
		
		// histo needs every x in [0, period). Because of the strict comparison, ties keep the
		// lowest x, and an empty row keeps -1.
		int localPeak[] = new int[rows];
		int localCnt[] = new int[rows];

		for (int r=0; r<rows; r++) {
			int histo[] = new int[period];
			for (int i=0; i<histo.length; i++) histo[i] = 0;
			for (int c=0; c<cols; c++) {
				GridPoint o = cells[r][c];
				if (o != null) histo[o.x]++;	
			}
			
			localPeak[r] = -1; localCnt[r] = 0;
			for (int i=0; i<histo.length; i++) {
				if (histo[i] != 0 && histo[i] > localCnt[r]) {
					localPeak[r] = i;
					localCnt[r] = histo[i];
				}
			}						
		}//for rows
		
		// 通过直方图，找到每一行出现次数最多的x值  position 
		final int maxError = 50;/* MAGIC NUMBER */
		
		// conform reflects values before any correction, so only uncorrected points serve as
		// neighbours.
		boolean conform[][] = new boolean[rows][cols];
		
		for (int r=0; r<rows; r++) {
			for (int c=0; c<cols; c++) {
				conform[r][c] = false; 
			}
		}
		
		for (int r=0; r<rows; r++) {
			for (int c=0; c<cols; c++) {
				GridPoint o = cells[r][c];
				if (o != null) {
					if (Math.abs(o.x - localPeak[r]) <= maxError) {
						conform[r][c] = true;
					}				
				}
			}
		}
		
		// 对异常点进行修正,若相邻行不可用则使用该行的峰值替代
		for (int r=0; r<rows; r++) {
			for (int c=0; c<cols; c++) {
				GridPoint o = cells[r][c];
				if (o != null) {
					if (Math.abs(o.x - localPeak[r]) > maxError) {
						int r1 = (r -1 + rows) % rows, r2 = (r + 1) % rows;
						if (conform[r1][c] && conform[r2][c]) {
							GridPoint o1 = cells[r1][c];
							GridPoint o2 = cells[r2][c];
							int x1 = o1.x;
							int x2 = o2.x;
							
							// Averages across the period seam: period 360, x1 350 and x2 10 make
							// x2 370, so (350 + 370) / 2 = 360, which wraps to 0.
							if (Math.abs(x1 - x2) > 0.5 * period) { if (x1 < x2) x1 += period; else x2 += period; }
							
							o.x = (int)(0.5 * (x1 + x2)) % period;							
						} else {
							o.x = (int)localPeak[r];							
						}
					}
				}
			}
		}		
	}
}
