/*
 * Abstract binding for the progress_bar layout that exposes its ContentLoadingProgressBar and a
 * protected model field filled by setModel implementations. The two inflate overloads differ only
 * in whether the caller supplies the binding component or DataBindingUtil's default is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.BaseObservableWithLock;

import app.resources2.LayoutIds;

public abstract class ProgressBarBinding extends ViewDataBinding {

	public final ContentLoadingProgressBar loadingBar;
	protected BaseObservableWithLock model;

	protected ProgressBarBinding(Object bindingComponent
		, View root
		, int localFieldId
		, ContentLoadingProgressBar loadingBar
		) {
		super(bindingComponent, root, localFieldId);
		this.loadingBar = loadingBar;
	}

	public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The cast assumes the binding created for LayoutIds.progress_bar is a ProgressBarBinding;
		// otherwise it throws ClassCastException.
		return (ProgressBarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.progress_bar, root, attachToRoot, bindingComponent);
	}

	public abstract void setModel(BaseObservableWithLock model);

}
