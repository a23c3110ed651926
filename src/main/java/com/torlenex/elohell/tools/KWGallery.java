/*
 * Extends the platform Gallery so a selected KWImageView can be pinch-zoomed and panned while
 * swipes still move between items. The two-argument constructor installs a touch listener that
 * scales the image by the change in finger spread. onScroll and onFling are reached through
 * Gallery's own gesture handling in super.onTouchEvent. Each one decides whether to move the image
 * or the gallery by comparing the image's scaled size with MainActivity.screenWidth and
 * screenHeight. A separate gestureScanner turns a confirmed single tap into
 * MainActivity.getInstance().swapLayout(), and moves, double taps and resets suppress that tap.
 * onInterceptTouchEvent takes horizontal drags away from child views.
 */
package com.torlenex.elohell.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;

import com.torlenex.elohell.activities.MainActivity;

public class KWGallery extends Gallery {
	private GestureDetector gestureScanner;
	/**
	 * Time of the last recorded double tap. Single taps within 1000 ms of it are not acted on.
	 */
	private long lastTouchMilis = 0;
	/**
	 * Set by a move over 50 px, or by any move within 300 ms of a reset. It blocks the next
	 * confirmed single tap once and is then cleared.
	 */
	private boolean cancelSingleTap = false;
	private KWImageView imageView;
	/**
	 * Stamped by resetGestureDetector. For 300 ms afterwards, double taps aren't recorded and
	 * moves cancel the single tap.
	 */
	private long lastSwitch = 0;
	/**
	 * SystemClock uptime of the latest onScroll, read by onLayout.
	 */
	private long mLastScrollEvent;

	public KWGallery(Context context) {
		super(context);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		resetGestureDetector();
	}

	public KWGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Every constructor sets gestureScanner, which onTouchEvent requires; only this one sets
		// the pinch listener.
		resetGestureDetector();

		// pinch-to-zoom on the selected image
		this.setOnTouchListener(new OnTouchListener() {

			// Finger distance at the first two-finger move of a gesture. A value of 0 means it
			// hasn't been measured yet.
			float baseValue = 0;
			// Image scale at ACTION_DOWN, the base that the pinch ratio multiplies.
			float originalScale;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view = KWGallery.this.getSelectedView();
				if (view instanceof KWImageView) {
					imageView = (KWImageView) view;
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						baseValue = 0;
						originalScale = imageView.getScale();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE
							&& event.getPointerCount() == 2) {
						float x = event.getX(0) - event.getX(1);
						float y = event.getY(0) - event.getY(1);
						float value = (float) Math.sqrt(x * x + y * y);
						if (baseValue == 0) {
							baseValue = value;
						} else {
							// For example, fingers 100 px apart at first and now 150 px apart give
							// a scale of 1.5, so the image goes to 1.5 times its touch-down scale.
							// It is applied only while the result stays above getScaleRate(). The
							// focus getX(1) + x equals the first pointer's x.
							float scale = value / baseValue;
							if (originalScale * scale > imageView.getScaleRate()) {
								imageView.zoomTo(originalScale * scale,
										event.getX(1) + x, event.getY(1) + y);
							}
						}
					}
				}
				// Returning false lets the event continue to onTouchEvent, so the gallery still
				// sees the gesture.
				return false;
			}
		});
	}

	public KWGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		resetGestureDetector();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		long now = SystemClock.uptimeMillis();
		// Re-layout is skipped while a scroll happened in the last 250 ms. Before any scroll,
		// mLastScrollEvent is 0, so layout runs.
		if (Math.abs(now - mLastScrollEvent) > 250) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	public void resetGestureDetector() {
		lastSwitch = System.currentTimeMillis();
		gestureScanner = null;
		cancelSingleTap = false;
		// A fresh detector drops any half-finished tap or double-tap state, and lastSwitch starts
		// the 300 ms window.
		gestureScanner = new GestureDetector(new MySimpleGesture());
	}

	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			View view = KWGallery.this.getSelectedView();
			if (view instanceof KWImageView) {
				// Double taps within 300 ms of a reset are not recorded.
				if (System.currentTimeMillis() - lastSwitch > 300) {
					cancelSingleTap = false;
					lastTouchMilis = System.currentTimeMillis();
				}
			}
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

			try {
				// A tap is acted on only more than 1000 ms after the last recorded double tap.
				// Inside that window it falls through to the default listener.
				if (System.currentTimeMillis() - lastTouchMilis > 1000) {
					if (!cancelSingleTap) {
						// Any exception from getInstance or swapLayout is swallowed, and the tap
						// falls through to super.
						MainActivity.getInstance().swapLayout();
						return true;
					} else {
						cancelSingleTap = false;
					}
				}
			} catch (Exception e2) {

			}

			return super.onSingleTapConfirmed(e);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		View view = this.getSelectedView();
		mLastScrollEvent = SystemClock.uptimeMillis();
		if (view instanceof KWImageView) {
			imageView = (KWImageView) view;
			// Holds the 3x3 image matrix; v[Matrix.MTRANS_X] is the image's left edge.
			float[] v = new float[9];
			Matrix m = imageView.getImageMatrix();
			m.getValues(v);
			float width = imageView.getScale() * imageView.getImageWidth();
			float height = imageView.getScale() * imageView.getImageHeight();
			// Case 1 is an image that fits, allowing up to 30 px wider than the screen, and the
			// gallery scrolls. In that wider band the step is multiplied by 1 + scale and clamped
			// to ±120. For example, scale 1.2 with distanceX 40 gives 88, and distanceX 80 gives
			// 176, clamped to 120.
			if ((int) width <= MainActivity.screenWidth + 30
					&& (int) height <= MainActivity.screenHeight) {
				float distance = distanceX;
				if ((int) width > MainActivity.screenWidth) {
					distance = distance * (1 + imageView.getScale());
					if (distance > 120) {
						distance = 120;
					}
					if (distance < -120) {
						distance = -120;
					}
				}
				super.onScroll(e1, e2, distance, distanceY);
			} else if ((int) width < MainActivity.screenWidth
					&& (int) height > MainActivity.screenHeight) {
				// Case 2 is an image narrower than the screen but taller. The image pans
				// vertically by -distanceY. A horizontal step, scaled by 1 + scale and clamped to
				// ±140, may reach the gallery only while vertical movement is under 10 px.
				Rect r = new Rect();
				float left = v[Matrix.MTRANS_X];
				float right = left + width;
				imageView.postTranslate(0, -distanceY);
				float distance = distanceX;
				distance = distance * (1 + imageView.getScale());
				if (distance > 140) {
					distance = 140;
				}
				if (distance < -140) {
					distance = -140;
				}
				if (distanceY < 10 && distanceY > -10) {
					if (distanceX > 0) {
						// right
						if (r.left > 0) {
							// przed ekranem
							super.onScroll(e1, e2, distance, distanceY);
						} else if (right < MainActivity.screenWidth) {
							// za ekranem
							super.onScroll(e1, e2, distance, distanceY);
						} else {
							// na ekranie
						}

					} else if (distanceX < 0) {
						// left
						if (r.right < MainActivity.screenWidth) {
							// za ekranem
							super.onScroll(e1, e2, distance, distanceY);
						} else if (left > 0) {
							// przed ekranem
							super.onScroll(e1, e2, distance, distanceY);
						} else {
							// na ekranie
						}

					}
				}
			} else {
				// Case 3 covers all other sizes. A positive distanceX means the finger moves left.
				// While the image's leading edge is still off screen, the image pans on both axes.
				// Once that edge is reached the gallery scrolls instead. If the scale then differs
				// from getScaleRate() by more than 0.1, only the vertical pan happens and the
				// event is consumed.
				float left = v[Matrix.MTRANS_X];
				float right = left + width;
				Rect r = new Rect();
				imageView.getGlobalVisibleRect(r);
				if (distanceX > 0) {
					// right
					if (r.left > 0) {
						// przed ekranem
						super.onScroll(e1, e2, distanceX, distanceY);
					} else if (right < MainActivity.screenWidth) {
						// za ekranem
						if (Math.abs(imageView.getScaleRate()
								- imageView.getScale()) > 0.1) {
							imageView.postTranslate(0, -distanceY);
							return true;
						}
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						// na ekranie
						imageView.postTranslate(-distanceX, -distanceY);
					}

				} else if (distanceX < 0) {
					// left
					if (r.right < MainActivity.screenWidth) {
						// za ekranem
						super.onScroll(e1, e2, distanceX, distanceY);
					} else if (left > 0) {
						// przed ekranem
						if (Math.abs(imageView.getScaleRate()
								- imageView.getScale()) > 0.1) {
							imageView.postTranslate(0, -distanceY);
							return true;
						}
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						// na ekranie
						imageView.postTranslate(-distanceX, -distanceY);
					}
				} else {
					// A purely vertical step pans the image.
					imageView.postTranslate(-distanceX, -distanceY);
				}
			}
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);

		}
		return false;
	}

	private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
		// True when the finger moved right, which onFling maps to DPAD_LEFT, the previous item.
		return e2.getX() > e1.getX();
	}

	float flingVelocityX = 0;
	float flingVelocityY = 0;

	boolean isFling = false;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int kEvent;
		if (isScrollingLeft(e1, e2)) {
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		flingVelocityX = velocityX;
		flingVelocityY = velocityY;
		View view = this.getSelectedView();
		if (view instanceof KWImageView) {
			imageView = (KWImageView) view;
			float width = imageView.getScale() * imageView.getImageWidth();
			float height = imageView.getScale() * imageView.getImageHeight();
			float[] v = new float[9];
			Matrix m = imageView.getImageMatrix();
			m.getValues(v);
			float top = v[Matrix.MTRANS_Y];
			float left = v[Matrix.MTRANS_X];
			float bottom = top + height;
			float right = left + width;

			if ((int) width <= MainActivity.screenWidth
					&& (int) height <= MainActivity.screenHeight
					&& Math.abs(e1.getX() - e2.getX()) > getPx(50)) {
				// An image that fits switches items only after 50 dp of horizontal travel. The
				// switch goes through onKeyDown with a null event, the same step a D-pad key
				// takes.
				return this.onKeyDown(kEvent, null);
			}
			if ((int) width > MainActivity.screenWidth
					&& (int) height > MainActivity.screenHeight) {
				// For an image larger on both axes, a gap above or below is closed by an animated
				// shift with duration 200. Otherwise the image drifts by a sixth of the velocity,
				// so velocityX 1200 gives 200 px.
				if (top > 0) {
					imageView.postTranslateDur(-top, 200);
				} else if (bottom < MainActivity.screenHeight) {
					imageView.postTranslateDur(MainActivity.screenHeight
							- bottom, 200);
				} else {
					float dx = velocityX / 6;
					float dy = velocityY / 6;
					// If that drift would expose a side edge and the fling is faster than 100, the
					// fling is consumed without moving the image.
					if (right + dx < MainActivity.screenWidth
							|| left + dx > 0) {
						// tu ma skakac galerie
						if (Math.abs(velocityX) > 100) {
							return true;
						}
					}
					imageView.postTranslateXY(dx, dy);
				}

			} else {
				float dx = velocityX / 6;
				if (right + dx < MainActivity.screenWidth
						|| left + dx > 0) {
					if (Math.abs(velocityX) > 100) {
					}
				}

				// Vertical centring offset: a screen of 800 and an image of 600 give 100. An image
				// that is off centre either way is moved so its top lands at startY.
				float startY = (MainActivity.screenHeight - height) / 2;
				if ((int) height > MainActivity.screenHeight) {
					// wysoki na calosc
					if (top > 0) {
						imageView.postTranslateDur(-top, 200);
					}
					if (bottom < MainActivity.screenHeight) {
						imageView.postTranslateDur(MainActivity.screenHeight
								- bottom, 200);
					}
				} else {
					if (top < startY) {
						imageView.postTranslateDur(startY - top, 200);
					} else if (bottom > MainActivity.screenHeight - startY) {
						imageView.postTranslateDur(startY - top, 200);
					}
				}

			}
		} else {
			// Items that aren't images switch on any fling faster than 100 along x.
			if (Math.abs(velocityX) > 100) {
				return this.onKeyDown(kEvent, null);
			}
		}
		return true;
	}

	public int getPx(int dp) {
		// Converts dp to pixels with the display density, so 50 dp at density 2.0 gives 100.
		Resources r = getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics());
	}

	private float initialX2, initialY2;
	private float initialX, initialY;
	/**
	 * Touch slop in pixels for this display, the travel onInterceptTouchEvent waits for before
	 * claiming a drag.
	 */
	private final int slop;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialX2 = event.getX();
			initialY2 = event.getY();
			isFling = false;
			// gestureScanner is fed only DOWN and UP events. The move checks below set
			// cancelSingleTap instead.
			gestureScanner.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			float distX = Math.abs(event.getX() - initialX2);
			float distY = Math.abs(event.getY() - initialY2);
			// For example, a 60 px drag cancels the tap and a 20 px wobble keeps it, unless the
			// wobble comes within 300 ms of a reset.
			if (distX > 50 || distY > 50) {
				cancelSingleTap = true;
			} else if (System.currentTimeMillis() - lastSwitch < 300) {
				cancelSingleTap = true;
			} else {
				cancelSingleTap = false;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (isFling) {
				return true;
			}
			gestureScanner.onTouchEvent(event);
			View view = this.getSelectedView();
			if (view instanceof KWImageView) {
				imageView = (KWImageView) view;
				float width = imageView.getScale() * imageView.getImageWidth();
				float height = imageView.getScale()
						* imageView.getImageHeight();
				// On release, an image taller than the screen snaps back so no gap shows above or
				// below it. Images that fit are left as they are.
				if ((int) width <= MainActivity.screenWidth
						&& (int) height <= MainActivity.screenHeight) {

				} else if ((int) width > MainActivity.screenWidth
						&& (int) height > MainActivity.screenHeight) {
					float[] v = new float[9];
					Matrix m = imageView.getImageMatrix();
					m.getValues(v);
					float top = v[Matrix.MTRANS_Y];
					float bottom = top + height;
					if (top > 0) {
						imageView.postTranslateDur(-top, 200);
					}
					if (bottom < MainActivity.screenHeight) {
						imageView.postTranslateDur(MainActivity.screenHeight
								- bottom, 200);
					}
				} else if ((int) width <= MainActivity.screenWidth
						&& (int) height > MainActivity.screenHeight) {
					float[] v = new float[9];
					Matrix m = imageView.getImageMatrix();
					m.getValues(v);
					float top = v[Matrix.MTRANS_Y];
					float bottom = top + height;
					if (top > 0) {
						imageView.postTranslateDur(-top, 200);
					}
					if (bottom < MainActivity.screenHeight) {
						imageView.postTranslateDur(MainActivity.screenHeight
								- bottom, 200);
					}
				}
			}
			break;
		}

		// Gallery's own handling runs for every event that reaches this point, and it is what
		// calls onScroll and onFling.
		return super.onTouchEvent(event);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float distX = Math.abs(ev.getX() - initialX);
			float distY = Math.abs(ev.getY() - initialY);
			// A drag is claimed once horizontal travel passes slop, unless vertical travel is
			// larger and also past slop. With slop 16, dx 20 and dy 5 intercept, while dx 20 and
			// dy 30 don't.
			if (distY > distX && distY > slop) {
				result = false;
			} else if (distX > slop) {
				result = true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// DOWN is fed to onTouchEvent here so the gallery and tap detector record the start
			// even when a child consumes the down.
			onTouchEvent(ev);
			initialX = ev.getX();
			initialY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return result;
	}

}
