/*
 * Abstract binding for the progress_button layout that exposes a message TextView, a ProgressBar
 * and a retry Button as public final fields. It declares no variables, and the inflate overloads
 * create it from the layout with either a supplied or the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class ProgressButtonBinding2 extends ViewDataBinding {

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
		// The three views are assigned after super(...) and never reassigned, so each field keeps
		// the view given at construction.
		super(bindingComponent, root, localFieldId);
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.retryButton = retryButton;
	}

	public static ProgressButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ProgressButtonBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ProgressButtonBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.progress_button, root, attachToRoot, bindingComponent);
	}

}
