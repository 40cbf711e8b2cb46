/*
 * Callback an app supplies to display a notification from a title, text and flag.
 */
package us.renbenix.push;

public interface PushListener {
	public void showNotification(String title, String msg, boolean isMsg);
}
