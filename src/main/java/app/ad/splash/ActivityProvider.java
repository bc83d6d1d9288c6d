/*
 * Gives callers the host Activity and a hook to bind a View to a URL string.
 */
package app.ad.splash;

import android.app.Activity;
import android.view.View;

public interface ActivityProvider  {

	void bindView(View view, String url);

	Activity getActivity();

}
