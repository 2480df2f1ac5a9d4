/*
 * Keeps both selected values as fractions from 0 to 1 of the absolute range and converts them to
 * screen x or to typed values when needed. On ACTION_DOWN a touch picks the nearer thumb, and each
 * ACTION_MOVE moves that thumb without letting min pass max. ACTION_UP reports both values through
 * the listener, and cancel reports nothing. The track is inset by the thumb radius at each end, so
 * thumbs at 0 and 1 stay fully visible.
 */
package com.video.collagefree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnRangeSeekBarChangeListener;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum. The
 * listener hears about the range when a thumb is let go.
 */
public class RangeSeekBar<T extends Number> extends View {

	/**
	 * Kept only so that toValue can return values of the same boxed type as the bounds.
	 */
	private T absoluteMinValue;
	/**
	 * The bounds as doubles; all range arithmetic runs in double.
	 */
	private double absMin, absMax;
	// Selected values as fractions of the absolute range.
	private double normalizedMin = 0d, normalizedMax = 1d;
	/**
	 * Chosen on ACTION_DOWN and used by every following ACTION_MOVE.
	 */
	private boolean draggingMin;
	private OnRangeSeekBarChangeListener<T> listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float density, thumbRadius, lineHeight;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		absMin = absoluteMinValue.doubleValue();
		absMax = absoluteMaxValue.doubleValue();
		density = getResources().getDisplayMetrics().density;
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	public T getSelectedMinValue() {
		return toValue(normalizedMin);
	}

	public T getSelectedMaxValue() {
		return toValue(normalizedMax);
	}

	public void setSelectedMinValue(T value) {
		// Clamped to 0 and to the current max, so min never passes max; values below absMin give
		// 0.
		normalizedMin = Math.max(0d, Math.min(toNormalized(value.doubleValue()), normalizedMax));
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		normalizedMax = Math.min(1d, Math.max(toNormalized(value.doubleValue()), normalizedMin));
		invalidate();
	}

	/**
	 * Equal bounds give 0 instead of dividing by zero. Example: with bounds 0 and 10000, the value
	 * 2500 maps to 0.25.
	 */
	private double toNormalized(double value) {
		if (absMax == absMin) {
			return 0d;
		}
		return (value - absMin) / (absMax - absMin);
	}

	/**
	 * Converts a fraction of the range back to a value of the same type as the absolute minimum.
	 */
	@SuppressWarnings("unchecked")
	private T toValue(double normalized) {
		// Example: bounds 1000 and 5000 with fraction 0.25 give 2000.0, which is returned as
		// Integer 2000 for Integer bounds; any type not listed falls back to Double.
		double v = absMin + normalized * (absMax - absMin);
		if (absoluteMinValue instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(v));
		} else if (absoluteMinValue instanceof Long) {
			return (T) Long.valueOf(Math.round(v));
		} else if (absoluteMinValue instanceof Float) {
			return (T) Float.valueOf((float) v);
		} else if (absoluteMinValue instanceof Short) {
			return (T) Short.valueOf((short) Math.round(v));
		} else if (absoluteMinValue instanceof Byte) {
			return (T) Byte.valueOf((byte) Math.round(v));
		}
		return (T) Double.valueOf(v);
	}

	private float toScreen(double normalized) {
		// Maps 0 to x = thumbRadius and 1 to width minus thumbRadius.
		return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
	}

	private double screenToNormalized(float x) {
		// A view no wider than two thumbs has no usable track, so every touch maps to 0.
		if (getWidth() <= 2 * thumbRadius) {
			return 0d;
		}
		// Example: width 500 and radius 25 give a 450 px track, so x = 250 gives (250 - 25) / 450
		// = 0.5.
		return Math.min(1d, Math.max(0d, (x - thumbRadius) / (getWidth() - 2 * thumbRadius)));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The 200 dp default applies only when the width is unspecified; under AT_MOST or EXACTLY
		// the given size is taken whole.
		int width = (int) (200 * density);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		// The height fits a thumb plus 8 dp above and below, capped by the parent's size when the
		// parent gives one.
		int height = (int) (2 * thumbRadius + 16 * density);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		float minX = toScreen(normalizedMin), maxX = toScreen(normalizedMax);
		paint.setColor(Color.GRAY);
		// The gray full track is drawn first, then the blue selected part, then the thumbs, so
		// each later shape covers the earlier ones.
		canvas.drawRect(thumbRadius, cy - lineHeight / 2, getWidth() - thumbRadius, cy + lineHeight / 2, paint);
		paint.setColor(0xFF1E88E5);
		canvas.drawRect(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(minX, cy, thumbRadius, paint);
		canvas.drawCircle(maxX, cy, thumbRadius, paint);
		paint.setColor(0xFF1E88E5);
		canvas.drawCircle(minX, cy, thumbRadius / 2, paint);
		canvas.drawCircle(maxX, cy, thumbRadius / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float minX = toScreen(normalizedMin), maxX = toScreen(normalizedMax);
			float dMin = Math.abs(x - minX), dMax = Math.abs(x - maxX);
			// When both thumbs sit together, the side of the touch decides.
			draggingMin = dMin < dMax || (dMin == dMax && x < minX);
			if (getParent() != null) {
				// Stops a scrolling parent from taking over the drag once it has started.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			double n = screenToNormalized(x);
			if (draggingMin) {
				// Clamping against the other thumb lets the thumbs meet but never cross.
				normalizedMin = Math.min(n, normalizedMax);
			} else {
				normalizedMax = Math.max(n, normalizedMin);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// The listener hears only on ACTION_UP, not during moves or on cancel.
			if (listener != null) {
				listener.onValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
			}
			break;
		}
		return true;
	}
}
