package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.g_2;
import androidx.databinding.u_2;

import app.resources2.LayoutIds;

/**
 * Views of the progress_button layout: message text, progress bar and retry button.
 */
public abstract class ProgressButtonBinding2 extends u_2 {

	public final TextView messageText;
	public final ProgressBar progressBar;
	public final Button retryButton;

	protected ProgressButtonBinding2(Object bindingComponent
		, View root
		, int localFieldId
		, TextView messageText
		, ProgressBar progressBar
		, Button retryButton
		) {
		super(bindingComponent, root, localFieldId);
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.retryButton = retryButton;
	}

	public static ProgressButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		g_2.d();
		return inflate(inflater, root, attachToRoot, null);
	}

	public static ProgressButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The cast throws ClassCastException if LayoutIds.progress_button yields a binding of
		// another type.
		return (ProgressButtonBinding2) u_2.w(inflater, LayoutIds.progress_button, root, attachToRoot, bindingComponent);
	}

}
