/*
 * Serves as the base for a screen manager that owns the rendering view, a touch dispatcher and a
 * sound player. It routes painting, back presses, touches and size changes to one active
 * full-screen painter plus an optional dialog window on top. Subclasses choose the painter and the
 * extra size listeners. Dialogs are added and then removed in that order, and only the active one
 * can be removed. The last tile dimension is kept so that a dialog added later still gets sized.
 */
package com.ellavo.pan.mischief.manager;

import android.app.Activity;
import android.view.View;

import com.ellavo.pan.api.SwipeListener;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.graphicz.ArtGallery;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.ogl.Lumos;
import com.ellavo.pan.graphicz.ogl.SwishAndFlick;
import com.ellavo.pan.mischief.manager.api.DialogWindow;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;
import com.ellavo.pan.mischief.manager.api.Painter;
import com.ellavo.pan.mischief.manager.util.Remembrall;
import com.ellavo.pan.mischief.properties.AppProperties;
import com.ellavo.pan.squeaker.Squeaker;
import com.ellavo.pan.squeaker.api.Squeak;
import com.ellavo.pan.squeaker.api.SqueakerLoadedListener;

public abstract class MischiefManaged implements Painter,
		SqueakerLoadedListener, DimensionChangeListener {
	private final Activity activity;
	private final View view;
	private final Lumos lumos;
	private final ArtGallery artGallery;
	private final SwishAndFlick swishAndFlick;
	private final Squeaker squeaker;
	private final Remembrall remembrall;
	private FullScreenPainter activePainter;
	private DialogWindow activeDialogWindow;
	private TileDimension activeTileDimension;
	private DimensionChangeListener[] listeners;

	public MischiefManaged(Activity activity, ArtGallery artGallery,
			Remembrall remembrall, AppProperties conf, Squeak... squeaks) {
		this.activity = activity;
		this.artGallery = artGallery;
		this.remembrall = remembrall;
		this.lumos = new Lumos(activity, this);
		this.swishAndFlick = new SwishAndFlick();
		// All touch events on the view go to swishAndFlick; the listener setters below only change
		// the listener it holds.
		this.lumos.setOnTouchListener(swishAndFlick);
		this.view = lumos;
		this.squeaker = new Squeaker(activity, this, squeaks);
	}

	public View getView() {
		return view;
	}

	public Lumos getLumos() {
		return lumos;
	}

	public ArtGallery getArtGallery() {
		return artGallery;
	}

	public void repaint() {
		// Only requests a frame from lumos; paint runs when the view next renders.
		lumos.requestRender();
	}

	/**
	 * The painter is not sized here. It only sees dimension changes if it is among the registered
	 * listeners.
	 */
	protected void setPainter(FullScreenPainter painter) {
		this.activePainter = painter;
		repaint();
	}

	/**
	 * Sends the last known dimension to the dialog at once, because earlier changes were missed.
	 * If none has arrived yet, onDimensionChange gives it one later. The dialog then receives all
	 * touches.
	 */
	public void addDialogWindow(DialogWindow dialogWindow) {
		this.activeDialogWindow = dialogWindow;
		if (activeTileDimension != null) {
			activeDialogWindow.onDimensionChange(activeTileDimension);
		}
		swishAndFlick.setTouchListener(dialogWindow);
		repaint();
	}

	/**
	 * Throws unless the argument is the active dialog. Both may be null. Touch input goes back to
	 * the painter if it takes touches, else to no one.
	 */
	public void removeDialogWindow(DialogWindow dialogWindow) {
		if (dialogWindow != activeDialogWindow) {
			throw new IllegalArgumentException(
					"Expected active dialog window: " + this.activeDialogWindow
							+ " but was: " + dialogWindow);
		}
		this.activeDialogWindow = null;
		if (activePainter instanceof TouchListener) {
			swishAndFlick.setTouchListener((TouchListener) activePainter);
		} else {
			swishAndFlick.resetListener();
		}
		repaint();
	}

	/**
	 * The dialog is drawn after the painter so it appears on top. With no painter nothing is
	 * drawn, even when a dialog is set.
	 */
	@Override
	public void paint(Graphicz g) {
		if (activePainter == null) {
			return;
		}
		activePainter.paint(g);
		if (activeDialogWindow == null) {
			return;
		}
		activeDialogWindow.paint(g);
	}

	protected void playSound(Squeak squeak) {
		squeaker.playSound(squeak.getResId());
	}

	@Override
	public void onDimensionChange(TileDimension tileDimension) {
		// Stored before notifying anyone so dialogs added later can be sized. Notification order
		// is the gallery reload, the touch dispatcher, the registered listeners, then the active
		// dialog.
		this.activeTileDimension = tileDimension;
		artGallery.load();
		swishAndFlick.onDimensionChange(tileDimension);
		if (listeners != null) {
			for (DimensionChangeListener dimensionChangeListener : listeners) {
				dimensionChangeListener.onDimensionChange(tileDimension);
			}
		}
		if (activeDialogWindow != null) {
			activeDialogWindow.onDimensionChange(activeTileDimension);
		}
	}

	/**
	 * Replaces the earlier array. An empty call leaves an empty array, and the loop above then
	 * does nothing.
	 */
	protected void setDimensionChangeListeners(DimensionChangeListener... listeners) {
		this.listeners = listeners;
	}

	/**
	 * A dialog takes the back press instead of the painter. With no painter, even an open dialog
	 * is ignored.
	 */
	public void onBackPressed() {
		if (activePainter == null) {
			return;
		}
		if (activeDialogWindow != null) {
			activeDialogWindow.onBackPressed();
			return;
		}
		activePainter.onBackPressed();
	}

	/**
	 * Blocks the calling thread. An interrupt is printed and swallowed, so the sleep can end early
	 * with the thread's interrupt flag already cleared.
	 */
	public void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public Remembrall getRemembrall() {
		return remembrall;
	}

	public String getString(int resId) {
		return activity.getString(resId);
	}

	protected void setTouchListener(TouchListener touchListener) {
		swishAndFlick.setTouchListener(touchListener);
	}

	protected void setSwipeListener(SwipeListener swipeListener) {
		swishAndFlick.setSwipeListener(swipeListener);
	}

	protected void resetListener() {
		swishAndFlick.resetListener();
	}

}
