package com.SelvoTro.basicframe.interfaces;

/**
 * A view that waits for a file's thumbnail: told on the main looper when it is ready.
 */
public interface IThumbImageHandleNotifyDelegate {

	/** isThumb is true for a real thumbnail, false for the file type's default image. */
	public void notifyThumbImageFinish(boolean isThumb);
}
