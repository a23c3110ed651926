package com.torlenex.elohell.tools;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.torlenex.elohell.activities.MainActivity;

/**
 * ImageView drawn through its own matrix, so KWGallery can zoom and pan it. A new image is scaled
 * to the screen width (getScaleRate), centred vertically when shorter than the screen, else shown
 * from its top.
 */
public class KWImageView extends ImageView {
	private Matrix matrix;
	private float scaleRate = 1f;
	private int imageWidth;
	private int imageHeight;
	private Runnable animation;

	public KWImageView(Context context) {
		super(context);
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's own constructor may get here before the matrix exists.
		if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0) {
			return;
		}
		imageWidth = drawable.getIntrinsicWidth();
		imageHeight = drawable.getIntrinsicHeight();
		scaleRate = (float) MainActivity.screenWidth / imageWidth;
		matrix.reset();
		matrix.postScale(scaleRate, scaleRate);
		float height = imageHeight * scaleRate;
		if (height < MainActivity.screenHeight) {
			matrix.postTranslate(0, (MainActivity.screenHeight - height) / 2);
		}
		setImageMatrix(matrix);
	}

	public float getScale() {
		float[] v = new float[9];
		matrix.getValues(v);
		return v[Matrix.MSCALE_X];
	}

	/**
	 * The scale at which the image fits the screen width; pinching never goes below it.
	 */
	public float getScaleRate() {
		return scaleRate;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	/**
	 * Scales to the given scale, keeping the point (x, y) in place.
	 */
	public void zoomTo(float scale, float x, float y) {
		float factor = scale / getScale();
		matrix.postScale(factor, factor, x, y);
		setImageMatrix(matrix);
	}

	public void postTranslate(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	/**
	 * Moves the image down by dy (up when negative), spread over durationMs a frame at a time. A new
	 * move replaces one that is still running, so a release and a fling asking for the same snap
	 * move the image once.
	 */
	public void postTranslateDur(final float dy, final long durationMs) {
		removeCallbacks(animation);
		final long start = SystemClock.uptimeMillis();
		animation = new Runnable() {
			float done = 0;

			@Override
			public void run() {
				float share = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) durationMs);
				postTranslate(0, dy * share - done);
				done = dy * share;
				if (share < 1f) {
					postDelayed(this, 16);
				}
			}
		};
		post(animation);
	}

	/**
	 * Moves by a fling's share, stopping where an edge of the image meets the edge of the screen.
	 */
	public void postTranslateXY(float dx, float dy) {
		float[] v = new float[9];
		matrix.getValues(v);
		float left = v[Matrix.MTRANS_X];
		float top = v[Matrix.MTRANS_Y];
		float right = left + v[Matrix.MSCALE_X] * imageWidth;
		float bottom = top + v[Matrix.MSCALE_Y] * imageHeight;
		dx = Math.max(Math.min(dx, -left), MainActivity.screenWidth - right);
		dy = Math.max(Math.min(dy, -top), MainActivity.screenHeight - bottom);
		postTranslate(dx, dy);
	}
}
