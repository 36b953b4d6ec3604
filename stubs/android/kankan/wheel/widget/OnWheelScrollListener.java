/*
 * Stand-in for the wheel picker library (kankan.wheel.widget), which no registry serves:
 * the listener a WheelView tells when a scroll starts and when it has settled on an item.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
