/*
 * Extends a scatter chart so that glucose readings appear as icon bitmaps, with a shaded meal
 * band, a dotted meal-time line and optional coloured pattern overlays drawn over the library's
 * own series, and so that taps can be matched to the nearest reading or pattern point. Readings
 * and patterns come from the shared ChartInstance model. The constructor turns recent pattern
 * results into holder arrays, and each setter rebuilds them. loadBitmaps must run before any
 * glucose series is drawn. On each redraw, drawBackground clears the grid flag, then drawSeries
 * draws the grid once and picks a drawing routine by series index.
 */
package com.fenvevik.reveal.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.chart.model.ChartModel;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.GraphicUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.ScatterChart;
import org.achartengine.chart.XYChart;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GlucoseChart extends ScatterChart {

	private static final long serialVersionUID = 1L;
	// distance for touch events
	private float mDistanceTouch;
	/**
	 * Scanned whole on taps, and looked up by PatternResult.id when pattern holders are built.
	 */
	private HashMap<String, ChartPoint> mChartPointList;
	private Paint mCirclePaint;
	private Paint mLinePaint;
	private Paint mTextPaint;
	// pattern points, one array per pattern
	private ArrayList<GraphPatternPointHolder[]> mGraphPatterns;

	/**
	 * Selects which x value ChartPoint.getX returns for pattern holders and which label map
	 * drawGrid uses; it stays false until setTimeOfDay is called.
	 */
	private boolean mGraphIsTimeOfDay;
	/**
	 * When true, series 12 draws the pattern overlay and glucose icons are drawn at half alpha.
	 */
	private boolean mGraphIsPatternsActivated;
	private Patterns mPatterns;
	// bitmaps drawn for each glucose series
	public Bitmap[] mBitmapList;
	private float mBitmapWidth;
	private float mBitmapHeight;
	// start of the last meal time line
	float xLine;
	/**
	 * Keeps its last value when the meal-time series has no points, because it is a field and not
	 * a local.
	 */
	float yLine;
	/**
	 * Cleared by drawBackground and set by the first drawSeries call, so the grid is drawn once
	 * per redraw, beneath the first series.
	 */
	private boolean drawnGrid = false;
	/**
	 * Scratch buffer reused by every data-to-screen conversion in the hit tests and the pattern
	 * drawing.
	 */
	double[] d_temporary_arr = new double[2];
	/**
	 * Kept across calls: series 9 sets top and left, and series 10 later sets bottom and right
	 * before filling it.
	 */
	private Rect rect = new Rect();
	private Context mContext;

	// ----------------------------------------------------
	// ------------------- CONSTRUCTOR--------------------
	// ----------------------------------------------------
	public GlucoseChart(XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, Context context) {

		super(dataset, renderer);
		this.mContext = context;
		ChartModel chartModel = ChartInstance.getInstance().getModel();
		this.mPatterns = chartModel.getPatterns();
		this.mChartPointList = chartModel.getChartPointMap();
		assembleLocalPatternsModel();
		// Hit tests only report a point whose GraphicUtils.distanceSq value is below this number.
		mDistanceTouch = 2000f;
		init();
	}

	@Override
	public void setListener(XYChart.DrawListener listener) {
		super.setListener(listener);
	}

	// ----------------------------------------------------
	// ------------- CHECK CLICKS------------------
	// ----------------------------------------------------
	public GraphPatternPointHolder checkClickPattern(int x, int y) {
		// Strict less-than keeps the first point found when distances tie; null means nothing was
		// under the threshold.
		double minDistance = mDistanceTouch;
		GraphPatternPointHolder pointHolder = null;
		// getting the chartPoint
		for (GraphPatternPointHolder[] g : mGraphPatterns) {
			for (GraphPatternPointHolder gp : g) {
				// Holders fill each array from index 0 with no gaps, so the first null marks the
				// end of that pattern's holders.
				if (gp == null) {
					// go the next pattern series
					break;
				}
				// making a point with the data
				d_temporary_arr[0] = gp.getX();
				d_temporary_arr[1] = gp.getY();

				// converting the data points to screen points
				double[] pt = toScreenPoint(d_temporary_arr);

				// getting the distance
				double auxDistance = GraphicUtils.distanceSq(x, y, (int) pt[0],
						(int) pt[1]);
				if (auxDistance < minDistance) {
					minDistance = auxDistance;
					pointHolder = gp;
				}
			}
		}
		return pointHolder;
	}

	/**
	 * The x mode comes from the caller here, not from mGraphIsTimeOfDay.
	 */
	public ChartPoint checkClickChart(int x, int y, boolean isTimeOfDay) {
		double minDistance = mDistanceTouch;
		ChartPoint returnChartPoint = null;
		// getting the chartPoint
		for (String key : mChartPointList.keySet()) {
			ChartPoint chartPoint = mChartPointList.get(key);
			if (chartPoint != null) {
				// making a point with the data
				d_temporary_arr[0] = chartPoint.getX(isTimeOfDay);
				d_temporary_arr[1] = chartPoint.getY();

				// converting the data points to screen points
				double[] pt = toScreenPoint(d_temporary_arr);

				// getting the distance
				double auxDistance = GraphicUtils.distanceSq(x, y, (int) pt[0],
						(int) pt[1]);
				if (auxDistance < minDistance) {
					minDistance = auxDistance;
					returnChartPoint = chartPoint;
				}
			}
		}
		return returnChartPoint;
	}

	/**
	 * Rebuilds mGraphPatterns with one array per pattern, holding recent results as chart
	 * coordinates taken from the matching ChartPoint.
	 */
	private void assembleLocalPatternsModel() {
		Calendar calendar = Calendar.getInstance();

		// get the date from 18 days ago
		calendar.add(Calendar.DATE, -18);

		long ago14days = calendar.getTimeInMillis();

		mGraphPatterns = new ArrayList<GraphPatternPointHolder[]>();
		int index;
		for (Pattern p : mPatterns.patterns) {
			// getting the pattern results
			ArrayList<PatternResult> temp = p.getResults();
			int len = temp.size();
			index = 0;
			GraphPatternPointHolder[] graphPatArr = new GraphPatternPointHolder[len];
			// add to the array correspond to this pattern the new pattern
			// converted
			for (PatternResult pr : temp) {
				// Older results are skipped, so a pattern with 5 results of which 3 are recent
				// gets an array of length 5 with slots 3 and 4 left null.
				if (pr.readingDate >= ago14days) {
					ChartPoint cp = mChartPointList.get(pr.id);
					long x = cp.getX(mGraphIsTimeOfDay);
					long y = cp.getY();
					// Uses the reading's icon type as the series index and 0 as the point index.
					SeriesSelection s = new SeriesSelection(cp.getTypeIcon(),
							0, x, y);
					GraphPatternPointHolder gpph = new GraphPatternPointHolder(
							x, y, cp, p, s);
					graphPatArr[index] = gpph;
					index++;
				}
			}
			mGraphPatterns.add(graphPatArr);
		}
	}

	@Override
	protected void drawBackground(DefaultRenderer renderer, Canvas canvas,
			int x, int y, int width, int height, Paint paint,
			boolean newColor, int color) {
		super.drawBackground(renderer, canvas, x, y, width, height, paint,
				newColor, color);
		// Lets the next drawSeries call draw the grid again for this pass.
		this.drawnGrid = false;
	}

	private void drawPatterns(Canvas canvas) {
		for (GraphPatternPointHolder[] g : mGraphPatterns) {
			int len = g.length;
			// Connecting lines go first so that the circles drawn next cover their ends; a null
			// neighbour means no line for that pair.
			for (int i = 0; i < (len - 1); i++) {
				if (g[i] != null && g[i + 1] != null) {
					drawPatternLine(canvas, g[i].getX(), g[i].getY(),
							g[i + 1].getX(), g[i + 1].getY(),
							g[i].getPatternValue());
				}
			}
			for (GraphPatternPointHolder gp : g) {
				if (gp != null) {
					drawPatternWithChartPoint(canvas, gp.getX(), gp.getY(),
							gp.getChartPointValue(), gp.getPatternValue());
				}
			}
		}

	}

	private void drawPatternLine(Canvas canvas, double cpX, double cpY,
			double cpX2, double cpY2, Pattern p) {

		// making a point with the data
		d_temporary_arr[0] = cpX;
		d_temporary_arr[1] = cpY;
		// converting the data points to screen points
		double[] pt = toScreenPoint(d_temporary_arr);

		d_temporary_arr[0] = cpX2;
		d_temporary_arr[1] = cpY2;

		// converting the data points to screen points
		double[] pt2 = toScreenPoint(d_temporary_arr);

		int color;
		// getting the color
		if (p.getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
			color = mContext.getResources().getColor(R.color.color_high_reading);
		} else {
			color = mContext.getResources().getColor(R.color.color_low_reading);
		}

		mLinePaint.setColor(color);
		canvas.drawLine((int) pt[0], (int) pt[1], (int) pt2[0], (int) pt2[1],
				mLinePaint);
	}

	private void drawPatternWithChartPoint(Canvas canvas, double cpX,
			double cpY, ChartPoint cp, Pattern p) {

		// making a point with the data
		d_temporary_arr[0] = cpX;
		d_temporary_arr[1] = cpY;
		// converting the data points to screen points
		double[] pt = toScreenPoint(d_temporary_arr);

		int value = cp.getY();

		int color;
		// getting the color
		if (p.getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
			color = mContext.getResources().getColor(R.color.color_high_reading);
		} else {
			color = mContext.getResources().getColor(R.color.color_low_reading);
		}

		drawPatternCircle(canvas, (int) pt[0], (int) pt[1], value, color);

	}

	private void init() {
		// initializing the paints
		mCirclePaint = new Paint();
		mCirclePaint.setStyle(Paint.Style.FILL);
		mCirclePaint.setStrokeWidth(5.0f);
		mCirclePaint.setAntiAlias(true);

		mLinePaint = new Paint();
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(10.0f);
		mLinePaint.setAntiAlias(true);
		
		mTextPaint = new Paint();
		mTextPaint.setStyle(Paint.Style.STROKE);
		mTextPaint.setTextSize(25.0f);
		mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setAntiAlias(true);
	}

	/**
	 * Bitmap order matches series indices 0 to 8, which drawGlucosePoints uses to index this
	 * array.
	 */
	public void loadBitmaps(Context context) {
		mBitmapList = new Bitmap[9];
		mBitmapList[0] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.untagged_high);
		mBitmapList[1] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.untagged_in_range);
		mBitmapList[2] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.untagged_low);
		mBitmapList[3] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.am_high);
		mBitmapList[4] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.am_inrange);
		mBitmapList[5] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.am_low);
		mBitmapList[6] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bm_high);
		mBitmapList[7] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bm_in_range);
		mBitmapList[8] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.bm_low);
		// The width and height of the last bitmap are used to centre every icon.
		mBitmapWidth = (float)mBitmapList[8].getWidth();
		mBitmapHeight = (float)mBitmapList[8].getHeight();
	}

	@Override
	public void drawSeries(Canvas canvas, Paint paint, List<Float> points,
			XYSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex,
			int startIndex) {

		if (!drawnGrid) {
			drawGrid(canvas);
			drawnGrid = true;
		}
		// Indices 0 to 8 are glucose icons, 9 and 10 the meal band, 11 the meal-time line, and 12
		// the pattern overlay; other indices draw nothing extra.
		if (seriesIndex < 9) {
			drawGlucosePoints(seriesIndex, points, canvas, paint);
		} else if (seriesIndex == 9 || seriesIndex == 10) {
			drawMealRect(seriesIndex, points, canvas, paint);
		} else if (seriesIndex == 11) {
			drawMealTimeLine(points, canvas, paint);
		} else if (seriesIndex == 12 && mGraphIsPatternsActivated) {
			drawPatterns(canvas);
		}
	}

	private void drawPatternCircle(Canvas canvas, float x, float y, int value,
			int color) {
		mCirclePaint.setColor(color);
		// Fixed radius of 20 pixels, independent of the reading value.
		canvas.drawCircle(x, y, 20.0f, mCirclePaint);
	}

	private void drawGlucosePoints(int index, List<Float> points,
			Canvas canvas, Paint paint) {
		int length = points.size();
		// The paint is shared with the library's drawing, so its alpha is restored after the loop.
		int oldAlpha = paint.getAlpha();
		if (mGraphIsPatternsActivated) {
			paint.setAlpha(128);
		}
		for (int i = 0; i < length; i += 2) {
			// Points is a flat list of screen x,y pairs, and the bitmap's top-left is offset by
			// half its size so it centres on the reading.
			canvas.drawBitmap(mBitmapList[index], points.get(i) - mBitmapWidth / 2, points.get(i+1) - mBitmapHeight / 2, paint);
		}
		paint.setAlpha(oldAlpha);
	}

	private void drawMealRect(int index, List<Float> points, Canvas canvas,
			Paint paint) {

		paint.setColor(Color.YELLOW);

		// Series 9 must be drawn before series 10, because only series 10 fills the rectangle
		// using the top edge that series 9 stored.
		if (index == 9) {
			paint.setColor(Color.RED);
			rect.top = points.get(1).intValue();
			rect.left = 0;
		} else if (index == 10) {
			rect.bottom = points.get(1).intValue();
			// The band spans from x 0 to the right edge of the screen area.
			rect.right = getScreenR().right;
			paint.setColor(Color.argb(100, 215, 236, 198));
			canvas.drawRect(rect, paint);

			paint.setColor(Color.argb(150, 229, 172, 189));
			paint.setStrokeWidth(3.0f);
			canvas.drawLine(0, rect.top, getScreenR().right, rect.top, paint);
			paint.setColor(Color.argb(150, 171, 218, 232));
			canvas.drawLine(0, rect.bottom, getScreenR().right, rect.bottom,
					paint);
			paint.setStrokeWidth(1.0f);
		}

		int length = points.size();
		
		for (int i = 0; i < length; i += 2) {
			// Every x in the caller's list is replaced with the renderer's x-axis minimum; the
			// list is modified in place.
			points.set(i, (float) getRenderer().getXAxisMin());
		}
	}

	private void drawMealTimeLine(List<Float> points, Canvas canvas,
			Paint paint) {

		int length = points.size();
		for (int i = 0; i < length; i += 2) {

			paint.setColor(Color.argb(150, 229, 172, 189));
			points.set(i, (float) getRenderer().getXAxisMin());
			xLine = 0;
			// After the loop this holds the y of the last pair, which is where the single dotted
			// line is drawn.
			yLine = points.get(i + 1);
		}
		drawDottedLine(canvas, paint, xLine, yLine, (float) getScreenR().right);
	}

	private void drawDottedLine(Canvas canvas, Paint paint, float x, float y,
			float Xmax) {
		// Dashes are 12 pixels long and start every 15 pixels: from x 0 they cover 0–12, 15–27 and
		// 30–42, and the last dash may reach past Xmax.
		int d = 12;
		paint.setStrokeWidth(3.0f);
		for (float i = x; i < Xmax; i += d + 3) {
			canvas.drawLine(i, y, i + d, y, paint);
		}
		paint.setStrokeWidth(1.0f);
	}

	/**
	 * Holder x values depend on this flag, so the holders are rebuilt right away.
	 */
	public void setTimeOfDay(boolean b) {
		this.mGraphIsTimeOfDay = b;
		assembleLocalPatternsModel();
	}

	public void setPatternsActivation(boolean b) {
		this.mGraphIsPatternsActivated = b;
		assembleLocalPatternsModel();
	}

	private void drawGrid(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(1.0f);
		HashMap<Long, String> mapLabelY;
		// Vertical lines come from the day or hour label map; only the keys are used, as x data
		// values.
		if (!mGraphIsTimeOfDay) {
			mapLabelY = ChartInstance.getInstance().getModel()
					.getXLabelMapInDays();
		} else {
			mapLabelY = ChartInstance.getInstance().getModel()
					.getXLabelMapInHour();
		}

		double[] d = new double[2];

		Iterator<Map.Entry<Long, String>> iterator = mapLabelY.entrySet().iterator();
		while (iterator.hasNext()) {
			d[0] = (iterator.next()).getKey();
			// The y given here does not matter, since only the screen x is used for a full-height
			// line.
			d[1] = 0;

			double[] pt = toScreenPoint(d);
			canvas.drawLine((float) pt[0], getScreenR().top, (float) pt[0],
					getScreenR().bottom, paint);
		}
		HashMap<Float, String> mapLabelX = ChartInstance.getInstance()
				.getModel().getYLabelMap();

		for (Map.Entry<Float, String> label : mapLabelX.entrySet()) {
			// Only the screen y is used, giving a line across the full width at each label key.
			d[0] = 0;
			d[1] = (label.getKey());

			double[] pt = toScreenPoint(d);
			canvas.drawLine(getScreenR().left, (float) pt[1], getScreenR().right,
					(float) pt[1], paint);
		}
	}

}
