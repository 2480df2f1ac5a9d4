package com.video.collagefree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop rectangle that is moved by dragging inside it and
 * resized by dragging a corner.
 */
public class CropImageView extends View {

	private static final int NONE = -1, MOVE = 4;

	private Bitmap bitmap;
	// Crop rectangle in bitmap pixels.
	private RectF crop;
	private float aspectRatio = 0;
	// NONE, MOVE, or the dragged corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
	private int mode = NONE;
	private float lastX, lastY;
	private float touchSize;
	private Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Paint shadePaint = new Paint();
	private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		touchSize = 24 * density;
		shadePaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * density);
		handlePaint.setColor(Color.WHITE);
	}

	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		resetCrop();
		invalidate();
	}

	/**
	 * Fixes the crop rectangle to the given width/height ratio, starting from the largest centred
	 * rectangle of that ratio.
	 */
	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		resetCrop();
		invalidate();
	}

	private void resetCrop() {
		if (bitmap == null) {
			crop = null;
			return;
		}
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		if (aspectRatio > 0) {
			if (w / h > aspectRatio) {
				w = h * aspectRatio;
			} else {
				h = w / aspectRatio;
			}
		}
		float left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
		crop = new RectF(left, top, left + w, top + h);
	}

	/**
	 * Returns the part of the bitmap under the crop rectangle.
	 */
	public Bitmap getCroppedImage() {
		int left = Math.min(Math.max(0, Math.round(crop.left)), bitmap.getWidth() - 1);
		int top = Math.min(Math.max(0, Math.round(crop.top)), bitmap.getHeight() - 1);
		int w = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
		int h = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
		return Bitmap.createBitmap(bitmap, left, top, w, h);
	}

	/**
	 * Where the bitmap is drawn, fitted and centred in the view.
	 */
	private RectF imageRect() {
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
		float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
		return new RectF(left, top, left + w, top + h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF img = imageRect();
		float scale = img.width() / bitmap.getWidth();
		RectF r = new RectF(img.left + crop.left * scale, img.top + crop.top * scale,
				img.left + crop.right * scale, img.top + crop.bottom * scale);
		canvas.drawBitmap(bitmap, null, img, bitmapPaint);
		canvas.drawRect(img.left, img.top, img.right, r.top, shadePaint);
		canvas.drawRect(img.left, r.bottom, img.right, img.bottom, shadePaint);
		canvas.drawRect(img.left, r.top, r.left, r.bottom, shadePaint);
		canvas.drawRect(r.right, r.top, img.right, r.bottom, shadePaint);
		canvas.drawRect(r, framePaint);
		float radius = touchSize / 3;
		canvas.drawCircle(r.left, r.top, radius, handlePaint);
		canvas.drawCircle(r.right, r.top, radius, handlePaint);
		canvas.drawCircle(r.right, r.bottom, radius, handlePaint);
		canvas.drawCircle(r.left, r.bottom, radius, handlePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null || getWidth() == 0) {
			return false;
		}
		RectF img = imageRect();
		float scale = img.width() / bitmap.getWidth();
		// Touch point in bitmap pixels.
		float x = (event.getX() - img.left) / scale, y = (event.getY() - img.top) / scale;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mode = NONE;
			float best = touchSize / scale;
			float[] cx = {crop.left, crop.right, crop.right, crop.left};
			float[] cy = {crop.top, crop.top, crop.bottom, crop.bottom};
			for (int i = 0; i < 4; i++) {
				float d = Math.max(Math.abs(x - cx[i]), Math.abs(y - cy[i]));
				if (d < best) {
					best = d;
					mode = i;
				}
			}
			if (mode == NONE && crop.contains(x, y)) {
				mode = MOVE;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == MOVE) {
				float dx = Math.min(Math.max(x - lastX, -crop.left), bitmap.getWidth() - crop.right);
				float dy = Math.min(Math.max(y - lastY, -crop.top), bitmap.getHeight() - crop.bottom);
				crop.offset(dx, dy);
				invalidate();
			} else if (mode != NONE) {
				resize(x, y, scale);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	/**
	 * Moves the dragged corner to (x, y) while the opposite corner stays put, keeping the
	 * rectangle inside the bitmap, not smaller than two touch sizes, and at the fixed ratio if set.
	 */
	private void resize(float x, float y, float scale) {
		boolean right = mode == 1 || mode == 2, bottom = mode == 2 || mode == 3;
		float ax = right ? crop.left : crop.right, ay = bottom ? crop.top : crop.bottom;
		float maxW = right ? bitmap.getWidth() - ax : ax;
		float maxH = bottom ? bitmap.getHeight() - ay : ay;
		float min = 2 * touchSize / scale;
		float w = Math.min(Math.max(right ? x - ax : ax - x, min), maxW);
		float h = Math.min(Math.max(bottom ? y - ay : ay - y, min), maxH);
		if (aspectRatio > 0) {
			w = Math.min(Math.max(w, h * aspectRatio), Math.min(maxW, maxH * aspectRatio));
			h = w / aspectRatio;
		}
		crop.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
	}
}
